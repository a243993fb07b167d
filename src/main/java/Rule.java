/**
 * This class represents a rule shown by the RuleCHECK applet.
 */
public class Rule
{
    /**
     * Plain mutable holder: each field is null until its setter runs, and the setters store values
     * as given, with no checks.
     */
    private String ivName;
    private String ivComment;
    private String ivStatus;
    private String ivVersion;
    private String ivID;
    private String ivFileName;

    Rule()
    {
    }

    // Get functions
    public String getName()               {return ivName;}
    public String getComment()            {return ivComment;}
    public String getStatus()             {return ivStatus;}
    public String getID()                 {return ivID;}
    public String getFileName()           {return ivFileName;}
    public String getVersion()            {return ivVersion;}

    // Set functions
    public void setName(String pName)                 {ivName = pName;}
    /**
     * The comment is kept exactly as passed, newlines included; the '~' conversions happen in
     * Status and Comm, not here.
     */
    public void setComment(String pComment)           {ivComment = pComment;}
    public void setStatus(String pStatus)             {ivStatus = pStatus;}
    public void setID(String pID)                     {ivID = pID;}
    public void setFileName(String pFileName)         {ivFileName = pFileName;}
    public void setVersion(String pVersion)           {ivVersion= pVersion;}
}
