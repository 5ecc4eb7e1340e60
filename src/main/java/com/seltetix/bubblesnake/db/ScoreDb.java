/*
 * Keeps ten score rows for grid size 0 in one SQLite table. They are seeded as placeholders on
 * creation and afterwards only rewritten in place by row id. getScoreList copies the queried rows
 * into a reusable list of Score objects and returns that same list each time, so every caller
 * shares it and sees it change on the next query. getRank and updateDb both read through
 * getScoreList. updateDb shifts lower entries down one row before writing the new entry at its
 * rank.
 */
package com.seltetix.bubblesnake.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Class to store and retrieve the top scores
 * 
 */
public class ScoreDb extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "snake_score_database";
	private static final String TABLE_NAME = "snakeScore";
	private static final String COL_ID = "id";
	private static final String COL_GRID_SIZE = "grid_size";
	private static final String COL_NAME = "name";
	private static final String COL_SCORE = "best_score";
	private static final String COL_TIME = "time";

	private ArrayList<Score> list = new ArrayList<Score>();

	/**
	 * Sets both the number of seeded rows and the size of the reusable list. The list must hold at
	 * least as many entries as a query returns, and changing this after construction does not
	 * resize it.
	 */
	public int noOfScores = 10;

	public ScoreDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		initObjects();
	}

	public void onCreate(SQLiteDatabase db) {
		String CREATE_SCORE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
				+ COL_ID + " INTEGER PRIMARY KEY," + COL_GRID_SIZE + " INTEGER,"
				+ COL_NAME + " TEXT," + COL_SCORE + " INTEGER," + COL_TIME
				+ " TEXT" + ")";
		db.execSQL(CREATE_SCORE_TABLE);
		// Seeds the new table with placeholder scores so ranking always compares against a full
		// table.
		initScores(db);
	}

	private void initObjects() {
		list.clear();
		for (int i = 0; i < noOfScores; i++) {
			Score score = new Score();
			list.add(score);
		}
	}

	private void initScores(SQLiteDatabase db) {
		ArrayList<Score> scoreList = new ArrayList<Score>();
		for (int j = 0; j < noOfScores; j++) {
			Score score = new Score();
			score.setGrid_size(0);
			score.setName("SNAKE");
			score.setScore(500);
			score.setTime("--:--");
			scoreList.add(score);

		}
		addInitialScores(scoreList, db);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards every stored score and reseeds the placeholders.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	private void addInitialScores(ArrayList<Score> scoreList, SQLiteDatabase db) {
		for (int i = 0; i < scoreList.size(); i++) {
			Score score = scoreList.get(i);
			ContentValues values = new ContentValues();
			values.put(COL_GRID_SIZE, score.getGrid_size());
			values.put(COL_NAME, score.getName());
			values.put(COL_SCORE, score.getScore());
			values.put(COL_TIME, score.getTime());
			db.insert(TABLE_NAME, null, values);
		}
	}

	public ArrayList<Score> getScoreList(int gridSize) {
		String[] columns = { COL_ID, COL_GRID_SIZE, COL_NAME, COL_SCORE,
				COL_TIME };

		String selection = COL_GRID_SIZE + "=?";

		String[] selectionArgs = { "" + gridSize };

		// Which row holds which rank is set by this order: index 0 is the highest id. updateDb
		// writes by list position, so every read must use the same order.
		String sortOrder = COL_ID + " desc";

		int count = 0;

		// Each call opens and closes its own database handle.
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs,
				null, null, sortOrder);

		if (cursor.moveToFirst()) {
			do {
				// Existing Score objects are overwritten in query order; list entries past the
				// last row returned keep their earlier values.
				Score score = list.get(count++);
				score.setRowId(cursor.getInt(cursor.getColumnIndex(COL_ID)));
				score.setGrid_size(cursor.getInt(cursor
						.getColumnIndex(COL_GRID_SIZE)));
				score.setName(cursor.getString(cursor.getColumnIndex(COL_NAME)));
				score.setScore(cursor.getInt(cursor.getColumnIndex(COL_SCORE)));
				score.setTime(cursor.getString(cursor.getColumnIndex(COL_TIME)));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return list;

	}

	/**
	 * Counts the entries scoring at least currentScore, so ties rank below existing entries. With
	 * scores 900, 700, 500, a current score of 700 passes 900 and 700 and stops at 500, giving
	 * rank 3. A score below every entry gives list size + 1.
	 */
	public int getRank(int currentScore) {
		int rank = 1;
		ArrayList<Score> list = getScoreList(0);
		for (int i = 0; i < list.size(); i++) {
			Score existing = list.get(i);
			int score = existing.getScore();
			if (currentScore > score) {
				break;
			}
			rank++;
		}
		return rank;
	}

	public void updateDb(String playerName, int rank, int score) {
		ArrayList<Score> list = getScoreList(0);
		// shift the entries from the given rank on into the following rows
		int shiftCount = list.size() - rank;
		int index = rank - 1;
		for (int i = 0; i < shiftCount; i++) {
			Score scoreOld = list.get(index++);
			Score scoreNew = list.get(index);
			Score temp = new Score();
			temp.setName(scoreOld.getName());
			temp.setScore(scoreOld.getScore());
			temp.setTime(scoreOld.getTime());
			temp.setRowId(scoreNew.getRowId());
			updateScore(temp);
		}

		Score latestScore = new Score();
		latestScore.setName(playerName);
		latestScore.setScore(score);
		latestScore.setTime("");
		// The new entry takes over the row freed at its rank, with an empty time.
		latestScore.setRowId(list.get(rank - 1).getRowId());
		updateScore(latestScore);

	}

	private void updateScore(Score score) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COL_NAME, score.getName());
		values.put(COL_SCORE, score.getScore());
		values.put(COL_TIME, score.getTime());
		// grid_size is not written, so each row keeps its grid size.
		db.update(TABLE_NAME, values, COL_ID + "=" + score.getRowId(), null);
		db.close();
	}

}
