/**
 * Builds a one-line "OK PUT" update command from a rule's file name, name, version, status and
 * comment, sends it through the Comm set earlier, and returns -1 on nonzero reply.
 */
public class XtnHandler
{

	private Comm ivComm;

	public void setComm(Comm comm)
	{
		ivComm = comm;
	}

	public int updateRule(Rule rule)
	{
		String response = new String();

		String cmd = "OK PUT " + rule.getFileName() 
				       + " UPDATE Extdata WriteSlot RCHardRules "
				       + rule.getName()
				       + " " + rule.getVersion()
				       + "|" + rule.getStatus()
				       + "|" + rule.getComment();

		if (ivComm.sendToProE(cmd, response) != 0)
			return -1;

		System.out.println("Sent to Pro/E [" + cmd + "]");
		return 0;

	}
}
