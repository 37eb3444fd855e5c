package elneno;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.JOptionPane;

/**
 * The ElneNo Class process the query made by the user
 * to the database using direct JDBC syntax, because of this query results will be return
 */
public class ElneNo {

    /**
     * Shared by every query method; running a new query on stmt closes whatever rs held before, so
     * a result must not be kept across calls.
     */
    private ResultSet rs;
    private ResultSet rs1;

    private Statement stmt;
    private Statement stmt1;

    private ResultSetMetaData metaData;

    int ctr = 0;

    Object[][] info;

    /**
     * Creates the ElneNo instance and creates the scrollable, read-only statements on the connection
     * @param con is a reference of the class Connection. 
     * @throws Exception 
     */
    public ElneNo(Connection con) throws Exception {
        // Scroll-insensitive cursors are needed because the readers call last(), getRow() and
        // first() to count rows and rewind; a forward-only cursor would reject these.
        stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        stmt1 = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    }

    /**
     * This Executes the query given that query was executed in the Database
     * @param query the update and delete  query to be process in the database
     * @throws SQLException 
     */
    public void executeThisQuery(String query) throws SQLException {

        // Failures are passed to the caller here, unlike the query methods, which catch everything
        // and return null.
        stmt.executeUpdate(query);

    }

    /**
     * Get the specific Field for code search 
     * @param query is the refernce of the SQL Syntax
     * @return the string data
     */
    public String getSpecificFieldforcode(String query) {

        String data = null;

        try {

            rs = stmt.executeQuery(query);

            // Takes the first column of the last row. An empty result or any error gives null
            // after a dialog.
            if (rs.last()) {
                data = rs.getString(1);
            }

        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, "ERROR on getSpecificFieldforcode");
        }

        return data;
    }

    /**
     * Get the specific field to retrieve the get row and column
     * @param query takes the reference of the SQL Syntax
     * @return the string data
     */
    public String getSpecificField(String query) {

        String data = null;

        try {

            rs = stmt.executeQuery(query);

            // Only the first row's first column is read; further rows are ignored.
            if (rs.first()) {

                data = rs.getString(1);

            }

        } catch (Exception e) {

            e.printStackTrace();

            JOptionPane.showMessageDialog(null, "ERROR on getSpecificField");

        }
        return data;
    }

    /**
     * Get the specific column and retrieve the group of records on database
     * @param query The reference of sql Syntax to be execute in the database
     * @return a group of records in the array
     */
    public String[] getSpecificColumn(String query) {

        String info[] = null;

        try {

            rs = stmt.executeQuery(query);

            // On an empty result last() is false, so null is returned rather than an empty array.
            if (rs.last()) {

                metaData = rs.getMetaData();
                // With the cursor on the last row, getRow() equals the row count, e.g. 5 rows give
                // a length-5 array.
                info = new String[rs.getRow()];

                rs.first();

                int row = 0;
                do {

                    info[row] = rs.getString(metaData.getColumnName(1));
                    row++;
                } while (rs.next());
            }

        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, "ERROR on getSpecificColumn");
            e.printStackTrace();
        }

        return info;

    }

    /**
     * Retrieved the records in the column by column in returning values
     * @param query take the reference of syntax in sql to execute the database
     * @return records said in database
     */
    public String[] getSpecificRow(String query) {

        String info[] = null;

        try {
            rs = stmt.executeQuery(query);

            // Reads only the first row, one entry per column; an empty result gives null.
            if (rs.first()) {

                metaData = rs.getMetaData();
                info = new String[metaData.getColumnCount()];

                // JDBC columns are 1-based, hence col + 1 against the 0-based array.
                for (int col = 0; col < metaData.getColumnCount(); col++) {

                    info[col] = rs.getString(col + 1);
                }
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "ERROR on getSpecificRow");

        }

        return info;
    }

    /**
     * Get the records from all record and it is displayed in the table
     * @param query take the reference of syntax in sql to be executed
     * @return queried records
     */
    public String[][] getAllRecord(String query) {
        String data[][] = null;

        try {

            rs = stmt.executeQuery(query);

            if (rs.last()) {

                metaData = rs.getMetaData();
                // Sized from the last row number and the column count, e.g. 3 rows of 2 columns
                // give String[3][2].
                data = new String[rs.getRow()][metaData.getColumnCount()];

                rs.first();

                int rows = 0;
                do {
                    for (int cols = 0; cols < metaData.getColumnCount(); cols++) {

                        data[rows][cols] = rs.getString(cols + 1);
                    }

                    rows++;
                } while (rs.next());

            }

        } catch (Exception e) {
            // Errors are only printed here, with no dialog; the caller just sees null.
            e.printStackTrace();

        }

        return data;
    }

    /**
     * Gets all record  in table by table type of retrieval
     * @param query take the reference of the SQL syntax
     * @return the queried records
     */
    public String[] getAllRecordByRow(String query) {

        String data[] = null;

        try {

            rs = stmt.executeQuery(query);

            metaData = rs.getMetaData();
            rs.last();
            data = new String[rs.getRow()];

            rs.first();

            int rows = 0;
            do {
                for (int cols = 0; cols < metaData.getColumnCount(); cols++) {

                    data[rows] = rs.getString(cols + 1);
                }

                rows++;
            } while (rs.next());

        } catch (Exception e) {
            e.printStackTrace();

        }

        return data;
    }

    /**
     * Gets the records of the query, keeping only the first record for each value of the first column
     * @param query the reference of SQL Syntax
     * @return the unique records organized in rows and columns
     */
    public Object[][] getAllUniqueRecords(String query) {

        // Holds the first-column values already taken, in the order first seen.
        ArrayList<String> contol_num = new ArrayList<>();
        try {

            rs = stmt.executeQuery(query);
            int x = 0;

            // The first pass only counts distinct first-column values into x to size the result.
            // For first-column values A, B, A, C, x ends at 3.
            if (rs.last()) {

                rs.first();

                do {
                    //This will fetch the content in database using the code search and will return only unique records/data 
                    boolean already_inserted = false; //will be turned to true if record field has been inserted before

                    if (x != 0) {//if not on first record

                        //--check for similarity on fetch records
                        for (ctr = 0; ctr < contol_num.size(); ctr++) {

                            // The match uses Objects.equals, so it is case-sensitive and a missing
                            // value matches only another missing value; each row scans the whole list.
                            if (Objects.equals(rs.getString(1), contol_num.get(ctr))) {

                                already_inserted = true;//prevents displaying of similar Records
                                break;
                            }

                        }

                        if (already_inserted == false) {

                            x++;
                            contol_num.add(rs.getString(1));
                        }

                    } else {//if on first record

                        x++;
                        contol_num.add(rs.getString(1));
                    }

                } while (rs.next());

            }

            // The second run fills the array. It must return the same first-column values as the
            // first run, because info was sized from the first count.
            rs1 = stmt1.executeQuery(query);

            metaData = rs1.getMetaData();
            info = new Object[x][metaData.getColumnCount()];

            // Clears the seen values so the second pass starts fresh and keeps the first row for
            // each value again.
            contol_num.removeAll(contol_num);

            if (rs1.last()) {

                x = 0;
                rs1.first();

                do {
                    //This will fetch the content in database using the code search and will display only unique records/data 
                    boolean already_inserted = false; //will be turned to true if record field has been inserted before

                    if (x != 0) {//if not on first record

                        //--check for similarity on fetch records
                        for (ctr = 0; ctr < contol_num.size(); ctr++) {

                            if (Objects.equals(rs1.getString(1), contol_num.get(ctr))) {

                                already_inserted = true;//prevents displaying of similar Records
                                break;
                            }

                        }

                        if (already_inserted == false) {

                            //--get field contents organized in rows and columns
                            for (int col = 0; col < metaData.getColumnCount(); col++) {

                                // Keeps the first row met for each value, e.g. rows A, B, A, C
                                // fill info with the rows for A, B and C.
                                info[x][col] = rs1.getString(col + 1);
                            }
                            x++;
                            contol_num.add(rs1.getString(1));
                        }

                    } else {//if on first record

                        //--get field contents organized in rows and columns
                        for (int col = 0; col < metaData.getColumnCount(); col++) {

                            info[x][col] = rs1.getString(col + 1);
                        }
                        x++;
                        contol_num.add(rs1.getString(1));
                    }

                } while (rs1.next());

            }

        } catch (Exception e) {
            e.printStackTrace();
            info = null;

        }

        return info;

    }

    /**
     * Update the query and execute him to the database
     * @param query the reference of SQL Syntax
     * @throws Exception if the query fails
     */
    public void executeUpdate(String query) throws Exception {
        stmt.executeUpdate(query);
    }

}//end of processor
