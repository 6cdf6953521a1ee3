package com.garvavik.flyingdigits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds one scores table with no key column. A row is found only by its gamelevel and quiztype
 * pair.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
 
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "HighScoreDB";
 
    // Scores table name
    private static final String TABLE_SCORES = "scores";
     
    // Columns names
    private static final String KEY_GAMELEVEL = "gamelevel";
    private static final String KEY_QUIZTYPE = "quiztype";
    private static final String KEY_PLAYERNAME = "playername";
    private static final String KEY_PLAYERSCORE = "playerscore";
     
    /**
     * Order matters here: getPlayerScore reads these columns by index 0 to 3.
     */
    private static final String[] COLUMNS = {KEY_GAMELEVEL,KEY_QUIZTYPE,KEY_PLAYERNAME,KEY_PLAYERSCORE};
 
    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
         
        // SQL statement to create scores table
        String CREATE_SCORE_TABLE = "CREATE TABLE " + TABLE_SCORES + " ( " +
                KEY_GAMELEVEL + " INTEGER, " +
                KEY_QUIZTYPE + " INTEGER," +
                KEY_PLAYERNAME + " TEXT, "+
                KEY_PLAYERSCORE + " INTEGER )";
         
        // create scores table
        db.execSQL(CREATE_SCORE_TABLE);
    }
 
    /**
     * Any version change drops every stored score and recreates an empty table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORES);
         
        // create fresh scores table
        this.onCreate(db);
    }
 
    /**
     * Always inserts a new row, even when the level and type pair already exists. The database is
     * opened and closed on every call.
     */
    public void addPlayerScore(PlayerScore playerscore){
         
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
         
        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_GAMELEVEL, playerscore.getGameLevel()); // get level
        values.put(KEY_QUIZTYPE, playerscore.getQuizType()); // get type
        values.put(KEY_PLAYERNAME, playerscore.getPlayerName()); // get name 
        values.put(KEY_PLAYERSCORE, playerscore.getPlayerScore()); // get score
      
         
        // 3. insert
        db.insert(TABLE_SCORES, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values
         
        // 4. close
        db.close(); 
    }
    
    
    
    /**
     * Returns the first row for the pair. With several matching rows, which one comes first is not
     * fixed, since there is no ORDER BY. A row must exist; with none, the reads below fail on an
     * empty cursor.
     */
    public PlayerScore getPlayerScore(int gl,int t){
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();
         
        // 2. build query
        Cursor cursor = 
                db.query(TABLE_SCORES, // a. table
                COLUMNS, // b. column names
                " gamelevel = ?"+ " AND " + "quiztype = ?", // c. selections 
                new String[] { String.valueOf(gl),String.valueOf(t) }, // d. selections args
                null, // e. group by
                null, // f. having
                null, // g. order by
                null); // h. limit
         
        // 3. if we got results get the first one
        if (cursor != null)
            cursor.moveToFirst();
         
        // 4. build player score object and return it
        PlayerScore playerscore = new PlayerScore();
        // Values are read as text and parsed, so these columns must hold integers.
        playerscore.setGameLevel(Integer.parseInt(cursor.getString(0)));
        playerscore.setQuizType(Integer.parseInt(cursor.getString(1)));
        playerscore.setPlayerName(cursor.getString(2));
        playerscore.setPlayerScore(Integer.parseInt(cursor.getString(3)));
        cursor.close();
        db.close();
        return playerscore;
    }
    
    /**
     * Overwrites every row with this level and type and returns how many changed. A result of 0
     * means no row matched, and none is added.
     */
    public int updatePlayerScore(PlayerScore playerscore) {
         
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
         
        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_GAMELEVEL, playerscore.getGameLevel()); // get level
        values.put(KEY_QUIZTYPE, playerscore.getQuizType()); // get type
        values.put(KEY_PLAYERNAME, playerscore.getPlayerName()); // get name 
        values.put(KEY_PLAYERSCORE, playerscore.getPlayerScore()); // get score
 
        // 3. updating row
        int i = db.update(TABLE_SCORES, //table
        		          values, // column/value
        		          "gamelevel = ?"+ " AND " + "quiztype = ?",
        		          new String[] { String.valueOf(playerscore.getGameLevel()),String.valueOf(playerscore.getQuizType()) }); //selection args
         
        // 4. close
        db.close();
        return i;
    }
}
