package elneno;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Arrays;

/**
 * The Example Class hands an H2 in-memory connection to ElneNo and prints what each reading call returns
 */
public class Example {

    /**
     * Creates a small table, puts rows in, changes them once and reads them back
     * @param args is not used
     * @throws Exception if the database cannot be opened or a statement fails
     */
    public static void main(String[] args) throws Exception {

        // A named in-memory database lasts only while a connection to it is open, so the table
        // goes away when this block closes the connection.
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:example")) {

            ElneNo elneno = new ElneNo(con);
            elneno.executeUpdate("CREATE TABLE item (id INT PRIMARY KEY, code VARCHAR, name VARCHAR)");

            // Two rows share the code A, so getAllUniqueRecords keeps only the first of them.
            String[][] rows = {{"A", "apple"}, {"B", "bread"}, {"A", "apricot"}, {"C", "cheese"}};
            try (PreparedStatement insert = con.prepareStatement("INSERT INTO item VALUES (?, ?, ?)")) {
                for (int row = 0; row < rows.length; row++) {

                    insert.setInt(1, row + 1);
                    insert.setString(2, rows[row][0]);
                    insert.setString(3, rows[row][1]);
                    insert.executeUpdate();
                }
            }

            // The names are made upper case before any read, so every printed name is in capitals.
            elneno.executeThisQuery("UPDATE item SET name = UPPER(name)");

            System.out.println("getSpecificField: " + elneno.getSpecificField("SELECT name FROM item ORDER BY id"));
            // This prints the last row's name, CHEESE, where the line above prints APPLE.
            System.out.println("getSpecificFieldforcode: " + elneno.getSpecificFieldforcode("SELECT name FROM item ORDER BY id"));
            System.out.println("getSpecificColumn: " + Arrays.toString(elneno.getSpecificColumn("SELECT code FROM item ORDER BY id")));
            System.out.println("getSpecificRow: " + Arrays.toString(elneno.getSpecificRow("SELECT * FROM item ORDER BY id")));
            System.out.println("getAllRecord: " + Arrays.deepToString(elneno.getAllRecord("SELECT code, name FROM item ORDER BY id")));
            System.out.println("getAllRecordByRow: " + Arrays.toString(elneno.getAllRecordByRow("SELECT name FROM item ORDER BY id")));
            // APRICOT is left out, as its code A was already met in the first row.
            System.out.println("getAllUniqueRecords: " + Arrays.deepToString(elneno.getAllUniqueRecords("SELECT code, name FROM item ORDER BY id")));
        }
    }

}//end of example
