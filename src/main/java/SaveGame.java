import javax.microedition.rms.RecordStore;

/*
 * Keeps the Top Score table's string in one record of the record store,
 * so that the table survives a restart.
 */
public class SaveGame
{
    private static final String STORE = "KamiKazeMartians";

    // Returns the saved string, or null before anything was saved
    public static String getGameData()
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            String data = null;
            if (rs.getNumRecords() > 0)
                data = new String(rs.getRecord(1), "UTF-8");
            rs.closeRecordStore();
            return data;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveGame(String data)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            byte[] b = data.getBytes("UTF-8");
            if (rs.getNumRecords() == 0)
                rs.addRecord(b, 0, b.length);
            else
                rs.setRecord(1, b, 0, b.length);
            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
