/*
 * Tests each reading and writing call of ElneNo against a four-row item table whose code column
 * holds A twice. Before every test, setUp opens a new in-memory H2 connection, hands it to ElneNo,
 * creates the table through ElneNo and inserts the rows directly over JDBC. Each test then reads
 * through ElneNo, empties or extends the table, and reads again to check the empty, null and
 * failing cases. tearDown closes the connection after each test.
 */
package elneno;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The ElneNoTest Class runs each job of ElneNo on a fresh H2 in-memory database
 */
public class ElneNoTest {

    /**
     * Shared by setUp, the tests and tearDown; uniqueRows also inserts through it directly, next
     * to ElneNo.
     */
    private Connection con;

    private ElneNo elneno;

    @BeforeEach
    public void setUp() throws Exception {

        // The unnamed in-memory URL gives this connection a database of its own, so every test
        // starts with exactly four rows.
        con = DriverManager.getConnection("jdbc:h2:mem:");
        // ElneNo works on the same connection, so rows inserted through con are visible to its
        // queries.
        elneno = new ElneNo(con);
        elneno.executeUpdate("CREATE TABLE item (id INT PRIMARY KEY, code VARCHAR, name VARCHAR)");

        // The code A is met twice, so the unique reading has a row to skip.
        String[][] rows = {{"A", "apple"}, {"B", "bread"}, {"A", "apricot"}, {"C", "cheese"}};
        try (PreparedStatement insert = con.prepareStatement("INSERT INTO item VALUES (?, ?, ?)")) {
            for (int row = 0; row < rows.length; row++) {

                // Ids run 1 to 4 in array order, so every ORDER BY id reads the rows back in this
                // order.
                insert.setInt(1, row + 1);
                insert.setString(2, rows[row][0]);
                insert.setString(3, rows[row][1]);
                insert.executeUpdate();
            }
        }
    }

    @AfterEach
    public void tearDown() throws Exception {
        // Closing the only connection to the unnamed database discards it.
        con.close();
    }

    @Test
    public void changeRows() throws Exception {

        elneno.executeThisQuery("UPDATE item SET name = UPPER(name)");
        assertArrayEquals(new String[] {"APPLE", "BREAD", "APRICOT", "CHEESE"},
                elneno.getSpecificColumn("SELECT name FROM item ORDER BY id"));

        elneno.executeUpdate("DELETE FROM item");
        // COUNT(*) comes back as the text "0", so values are returned as strings.
        assertEquals("0", elneno.getSpecificField("SELECT COUNT(*) FROM item"));

        // A failing statement reaches the caller instead of a dialog.
        assertThrows(SQLException.class, () -> elneno.executeThisQuery("DELETE FROM missing"));
        assertThrows(SQLException.class, () -> elneno.executeUpdate("DELETE FROM missing"));
    }

    @Test
    public void oneValue() throws Exception {

        assertEquals("apple", elneno.getSpecificField("SELECT name FROM item ORDER BY id"));
        // Gives the value from the last row, cheese, where getSpecificField gives the first row's
        // value, apple.
        assertEquals("cheese", elneno.getSpecificFieldforcode("SELECT name FROM item ORDER BY id"));

        elneno.executeUpdate("DELETE FROM item");
        // An empty result gives null from both calls rather than an exception.
        assertNull(elneno.getSpecificField("SELECT name FROM item ORDER BY id"));
        assertNull(elneno.getSpecificFieldforcode("SELECT name FROM item ORDER BY id"));
    }

    @Test
    public void oneColumn() throws Exception {

        assertArrayEquals(new String[] {"A", "B", "A", "C"}, elneno.getSpecificColumn("SELECT code FROM item ORDER BY id"));

        elneno.executeUpdate("DELETE FROM item");
        // No rows give null, not an empty array.
        assertNull(elneno.getSpecificColumn("SELECT code FROM item ORDER BY id"));
    }

    @Test
    public void oneRow() throws Exception {

        // Only the first row is read, and its integer id comes back as the text "1".
        assertArrayEquals(new String[] {"1", "A", "apple"}, elneno.getSpecificRow("SELECT * FROM item ORDER BY id"));

        elneno.executeUpdate("DELETE FROM item");
        assertNull(elneno.getSpecificRow("SELECT * FROM item ORDER BY id"));
    }

    @Test
    public void table() {

        assertArrayEquals(new String[][] {{"A", "apple"}, {"B", "bread"}, {"A", "apricot"}, {"C", "cheese"}},
                elneno.getAllRecord("SELECT code, name FROM item ORDER BY id"));

        // A misspelt table is printed, not shown in a dialog, and gives null.
        assertNull(elneno.getAllRecord("SELECT code, name FROM itme ORDER BY id"));
    }

    @Test
    public void rows() {

        assertArrayEquals(new String[] {"apple", "bread", "apricot", "cheese"},
                elneno.getAllRecordByRow("SELECT name FROM item ORDER BY id"));
    }

    @Test
    public void uniqueRows() throws Exception {

        // The third row, A apricot, is dropped because code A was already kept; the remaining rows
        // stay in query order.
        assertArrayEquals(new Object[][] {{"A", "apple"}, {"B", "bread"}, {"C", "cheese"}},
                elneno.getAllUniqueRecords("SELECT code, name FROM item ORDER BY id"));

        // A failing query after a good one gives null, not the rows of the good one.
        assertNull(elneno.getAllUniqueRecords("SELECT code, name FROM itme ORDER BY id"));

        // A row after the first may have no value in the first column.
        try (PreparedStatement insert = con.prepareStatement("INSERT INTO item VALUES (?, ?, ?)")) {
            // Id 5 sorts after the four seeded rows, so the null-coded row is read last.
            insert.setInt(1, 5);
            insert.setString(2, null);
            insert.setString(3, "dates");
            insert.executeUpdate();
        }
        // The null code is kept as a value of its own and is not dropped.
        assertArrayEquals(new Object[][] {{"A", "apple"}, {"B", "bread"}, {"C", "cheese"}, {null, "dates"}},
                elneno.getAllUniqueRecords("SELECT code, name FROM item ORDER BY id"));
    }

}//end of test
