/*
 * Holds one score-table row: game level, quiz type, player name and score. MySQLiteHelper copies
 * these fields into columns on insert and update, and fills an empty instance from a cursor
 * through the setters.
 */
package com.garvavik.flyingdigits;

public class PlayerScore {

    private int quiztype;
    private int gamelevel;
    private String playername;
    private int playerscore;

    public PlayerScore(){ }
    
    /**
     * The level comes first and the type second, in the order Main passes them, which differs from
     * the field order above.
     */
    public PlayerScore(int gl, int t, String name, int score) {
        this.gamelevel = gl;
        this.quiztype = t;
        this.playername = name;
        this.playerscore = score;
        
    }

    public int getGameLevel() {
        return this.gamelevel;
    }

    public void setGameLevel(int gl) {
        this.gamelevel = gl;
    }
    
    public int getQuizType() {
        return this.quiztype;
    }

    public void setQuizType(int t) {
        this.quiztype = t;
    }

    public String getPlayerName() {
        return this.playername;
    }

    public void setPlayerName(String name) {
        this.playername = name;
    }

    public int getPlayerScore() {
        return playerscore;
    }
    
    public void setPlayerScore(int score) {
        this.playerscore = score;
    }
    
    @Override
    public String toString() {
        return "PlayerScore [gamelevel=" + gamelevel + ", quiztype="+ quiztype +", playername="+playername+", playerscore="+playerscore+"]";
    }
}
