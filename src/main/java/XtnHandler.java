public class XtnHandler
{

	private Comm ivComm;

	public void setComm(Comm comm)
	{
		ivComm = comm;
	}

	public void updateRule(Rule rule)
	{
		String response = new String();
		String cmd = new String();

		// Version, status and comment are joined with '|', so a '|' inside any of them shifts the
		// later fields.
		cmd = "OK PUT " + rule.getFileName() 
				       + " UPDATE Extdata WriteSlot RCHardRules "
				       + rule.getName()
				       + " " + rule.getVersion()
				       + "|" + rule.getStatus()
				       + "|" + rule.getComment();

		ivComm.sendToProE(cmd, response);

		System.out.println("Sent to Pro/E [" + cmd + "]");

	}
}
