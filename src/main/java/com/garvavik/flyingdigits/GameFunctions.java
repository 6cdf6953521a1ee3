/*
 * Runs a timed arithmetic quiz as static state shared by every caller. StartGame resets the score,
 * lives and clock, then continueGame has createNewQuestion set qTotal and deal digit cards that
 * fly along looping paths. Each card tap reaches checkResult, which builds userResult digit by
 * digit and, once the answer is complete or already wrong, shows a status and sets pauseTime.
 * updateTime, called repeatedly from outside, runs down both the clock and pauseTime, and calls
 * continueGame when the pause ends. After the last life, continueGame hands over to
 * checkIfHighScore.
 */
package com.garvavik.flyingdigits;

import android.graphics.Paint.Align;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseSineInOut;

import com.garvavik.flyingdigits.SceneManager.SceneType;

public class GameFunctions {

	static Random rand = new Random();
	
	/**
	 * Length of each life's clock in updateTime calls; gameTimeLeft restarts from it at game start
	 * and after every lost life.
	 */
	private static int gameTIME = 60;
	/**
	 * Correct answer of the current question, set by showQuestion and compared in checkResult.
	 */
	private static int qTotal;
	/**
	 * Taps counted toward the current answer; reset to 0 after each evaluation and in
	 * continueGame.
	 */
	private static int digitsEntered=0;
	
	// User parameters
	static int playerLevel=1;
	/**
	 * 1 addition, 2 subtraction, 3 multiplication, 4 division, 5 a random choice of 1 to 3 for
	 * each question.
	 */
	static int qType=1;
	private static String userResult = "";
	private static int userAnswer;
	private static int userScore=0;
	private static int userLifes=1;
	private static int gameTimeLeft = gameTIME;
	
	/**
	 * Countdown that updateTime lowers while the status text shows on the main scene; at 0 it
	 * calls continueGame. Set to 2 after an answer and 13 after game over.
	 */
	private static int pauseTime = 0;	
	/**
	 * Tick counter shared by the showStatus and SlideScene animations.
	 */
	private static int statusTime = 0;
	
	/**
	 * Index into SceneManager.path, advanced by pathChanger.
	 */
	private static int pathNo = 0;
	
	static boolean gameIsRunning = false;
	static boolean highScore = false;
	
	static int ARABIC = 1;
	static int ENGLISH = 2;
	

	static void StartGame() {	
		rand = new Random();
		
		// randomly change game background at startup
		SceneManager.changeBackground(rand.nextInt(10)/3);

		hideCards();
		// Gives 0 to 8; pathChanger increments before each use, so the first reused path is 1 to
		// 9.
		pathNo = rand.nextInt(9);
		userResult = "";
		gameTimeLeft = gameTIME;
		userScore = 0;
		userLifes=3;
		// Drops the Arabic game-over sprite so writeTextStatus, which attaches it only when
		// textCorrect has no children, can attach it again.
		SceneManager.textCorrect.detachChildren();
		
		if (SceneManager.gameLanguage==ARABIC){
			SceneManager.textGameTimeE.setVisible(false);
			SceneManager.textGameTimeA.setVisible(true);
			
			SceneManager.textLifesE.setVisible(false);
			SceneManager.textLifesA.setVisible(true);
			
			SceneManager.textUserScoreA.setVisible(true);
			SceneManager.textUserScoreE.setVisible(false);
		}else{
			SceneManager.textGameTimeA.setVisible(false);
			SceneManager.textGameTimeE.setVisible(true);
			
			SceneManager.textLifesA.setVisible(false);
			SceneManager.textLifesE.setVisible(true);
			
			SceneManager.textUserScoreA.setVisible(false);
			SceneManager.textUserScoreE.setVisible(true);			
		}

		mainGameHeader(1);
		mainGameHeader(2);
		mainGameHeader(3);
		
		pauseTime=0;	
		gameIsRunning = true;
		
		SceneManager.setCurrentScene(SceneType.MAINGAME);
				
		// gameIsRunning is already true here, so continueGame deals the first question instead of
		// leaving for the title.
		continueGame();
	}
	
	static void continueGame(){
		SceneManager.correctSprite.setVisible(false);
		SceneManager.wrongSprite.setVisible(false);
		// Status items stay untouchable during play; updateTime and showStatus register them
		// again.
		SceneManager.mainGameScene.unregisterTouchArea(SceneManager.textCorrect);
		SceneManager.mainGameScene.unregisterTouchArea(SceneManager.correctSprite);
		SceneManager.mainGameScene.unregisterTouchArea(SceneManager.wrongSprite);
	
		SceneManager.textCorrect.setVisible(false);
		digitsEntered = 0;
		
		if (gameIsRunning){
			clearPaths();		
			createNewQuestion(qType);
			SceneManager.textAnswer.setText("");
		
		}else{
			SceneManager.setCurrentScene(SceneType.TITLE);		
			checkIfHighScore();	
		}
		
	}
	
	static void quitGame(){
		SceneManager.activity.finish();
	}
	
	/**
	 * Handles a tapped card: the card's digit is appended, and the answer is judged once it has as
	 * many digits as qTotal or its prefix already differs.
	 */
	static void checkResult(Sprite card){
		if (gameIsRunning){
			
			SceneManager.mainGameScene.unregisterTouchArea(card);
			animateCard(card);
			
			digitsEntered+=1;		
			// userData holds the digit stored by setCard.
			userResult+= card.getUserData().toString();
	         
	
			String myText= ""+qTotal;
			SceneManager.textAnswer.setText(userResult);
			if (SceneManager.gameLanguage==ARABIC){
				SceneManager.textAnswer.setText("");
				SceneManager.unloadArabicText(SceneManager.answerSprite);
				SceneManager.answerSprite.detachChildren();
				Sprite s = SceneManager.ArabicText(arabicDigits(userResult), Align.RIGHT);
				SceneManager.answerSprite.attachChild(s);
				s.setColor(Color.BLUE);
				s.setPosition(-50,0);
			}
			   

			// Ends input early on a wrong prefix: with qTotal 42, tapping 5 compares 5 with 4, so
			// digitsEntered jumps to 2 and the answer is judged at once.
			if (Integer.parseInt(userResult)!=Integer.parseInt(myText.substring(0,digitsEntered).trim())) digitsEntered=myText.length();

			if (digitsEntered==myText.length()){
				setUntouchCards();
				
				userAnswer=Integer.parseInt(userResult.trim());

				
				if (qTotal== userAnswer) {
					// Level 2 with 35 seconds left adds 20 + 35 = 55.
					userScore+=(playerLevel*10)+gameTimeLeft;	
					mainGameHeader(3);
					writeTextStatus("",1);
					showStatus(SceneManager.correctSprite);
					// Two updateTime calls later the next question is dealt.
					pauseTime=2;
				}else{
					writeTextStatus("",2);
					showStatus(SceneManager.wrongSprite);
					pauseTime=2;
				}

				digitsEntered=0;
				userResult = "";
				
			}
		}
		
	}
	
	/**
	 * Grows the sprite from scale 0.1 by 0.1 every 0.02 s, reaching 1.5 after 15 ticks; reset()
	 * rearms the timer until it is unregistered.
	 */
	static void showStatus(final Sprite spr){
		statusTime=0;
		spr.setScale(0.1f);
		spr.setVisible(true);
		SceneManager.mainGameScene.registerTouchArea(spr);
		
		SceneManager.camera.registerUpdateHandler(new TimerHandler(0.02f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				if (statusTime==15){	
					// End of Animation
					SceneManager.camera.unregisterUpdateHandler(pTimerHandler);
				}else{
					statusTime++;
					spr.setScale(statusTime/10f);
				}
				
				pTimerHandler.reset();			
			}
		}));
		
	}
	
	/**
	 * Moves pauseScene 40 px every 0.02 s for 12 ticks (480 px), up for direction 1 and down for
	 * 2, then checks the high score or returns to the main game.
	 */
	static void SlideScene(final int direction){
		
		statusTime=0;
		
		SceneManager.camera.registerUpdateHandler(new TimerHandler(0.02f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				if (statusTime==12){	
					// End of Animation
					SceneManager.camera.unregisterUpdateHandler(pTimerHandler);
					
					if (direction==1){
						checkIfHighScore();
					}else{
						SceneManager.setCurrentScene(SceneType.MAINGAME);
					}
				
						
					// Puts the pause scene back so the next slide starts from 0.
					SceneManager.pauseScene.setY(0);
				}else{
					statusTime++;
					
					if (direction==1){
						SceneManager.pauseScene.setY((statusTime*40)*-1);
					}
					if (direction==2){
						SceneManager.pauseScene.setY(statusTime*40);
					}
					
				}
				
				pTimerHandler.reset();			
			}
		}));
	
	}
	
	/**
	 * Cards are fixed at five slots here, in clearPaths and in hideCards.
	 */
	private static void setUntouchCards(){
		// disable touch on all cards
		for (int i=0 ; i< 5 ; i++){
			SceneManager.mainGameScene.unregisterTouchArea(SceneManager.card[i]);	
		}
	}

	private static void clearPaths(){
		// clear all paths for set cards
		for (int i=0 ; i< 5 ; i++){		      
			SceneManager.card[i].clearEntityModifiers();	
		}
	}
	
	/**
	 * Replaces a tapped card with the burst animation at its old spot, plays a pop, and sends the
	 * card off on a new path, touchable again.
	 */
	private static void animateCard(Sprite card){
		float x;
		float y;
		x=card.getX();
		y=card.getY();
		SceneManager.mainGameScene.unregisterTouchArea(card);
        card.setPosition(1000, 200);
    	Main.mSoundBallonPop1.play();
    	card.clearEntityModifiers();
		SceneManager.sprCard.setPosition(x, y);
		SceneManager.sprCard.setVisible(true);
		SceneManager.sprCard.animate(10,0);
        // Speed 4 gives a 10 - playerLevel second flight, e.g. 9 s at level 1.
        setSpritePath(card,SceneManager.path[pathChanger()],4);
        SceneManager.mainGameScene.registerTouchArea(card);
      	
	}
	
	/**
	 * One tick of the game clock; also hides the burst sprite once its animation ends.
	 */
	public static void updateTime(){
		
		if(!SceneManager.sprCard.isAnimationRunning()) SceneManager.sprCard.setVisible(false);
		
		if (gameIsRunning){		
			gameTimeLeft--;
			mainGameHeader(1);
			// Clock ran out: a life is lost; the last one ends the game with a 13-tick pause,
			// otherwise the clock restarts.
			if (gameTimeLeft<1) {
				
	    		userLifes--;
	    		mainGameHeader(2);
				if (userLifes==0){
					gameIsRunning=false;
					gameTimeLeft=0;
					writeTextStatus("* Game Over *", 3);
					pauseTime=13;
				}else
				gameTimeLeft=gameTIME;
			}
		}else{
			// With pauseTime 13 set at game over, this is reached three calls later, making the
			// game-over text tappable.
			if(pauseTime==10){
				SceneManager.mainGameScene.registerTouchArea(SceneManager.textCorrect);
			}

		}
		

	    // The pause only counts down while the main scene is shown, so it halts while another
	    // scene is up.
	    if (SceneManager.engine.getScene()== SceneManager.mainGameScene){
	    	if (SceneManager.textCorrect.isVisible()){
	    		pauseTime--;
	    		if (pauseTime==0){
	    			continueGame();
	    		}
	    	}
	    }
	}

	/**
	 * Redraws one header field: 1 time, 2 lives, 3 score.
	 */
	private static void mainGameHeader(int type){
		if (type==1){
			if (SceneManager.gameLanguage==ARABIC){
				// For 7 seconds the substring is one space and s1 += s1 doubles it, giving two
				// spaces before the digit; two-digit times get none.
				String s1 = "  ".substring(0,2-(""+gameTimeLeft).length());
	    		s1+=s1+arabicDigits(""+gameTimeLeft);
	    		SceneManager.textGameTimeA.setText(s1);
			}else{
				SceneManager.textGameTimeE.setText("Time: " + gameTimeLeft);
			}
			
		}else if(type == 2){
			if (SceneManager.gameLanguage==ARABIC){
        		String s1 = arabicDigits(""+userLifes);
        		SceneManager.textLifesA.setText(s1);
			}else{
				SceneManager.textLifesE.setText("Lives: " + userLifes);
			}
			
		}else if (type == 3){
			if (SceneManager.gameLanguage==ARABIC){
				// Pads the score to six characters: 55 gets four spaces.
				String s1 = "       ".substring(0,6-(""+userScore).length());
        		s1+=arabicDigits(""+userScore);
        		SceneManager.textUserScoreA.setText(s1);
			}else{
				SceneManager.textUserScoreE.setText("Score: " + userScore);
			}
		}

	}
	
	/**
	 * Shifts each character by 1584, which maps '0'..'9' (48..57) to the Arabic-Indic digits
	 * U+0660..U+0669; only digit strings are passed in.
	 */
	static String arabicDigits(final String s){
		String s2="";
		for (int i=0; i<s.length();i++){
			  int value = s.charAt(i)+1584;
			  s2+=Character.toString((char)(value));
		}
		return s2;
		
	}
	
	/**
	 * Compares against the stored best for this level and question type; a better score is saved
	 * with the player's name and both high-score scenes are rebuilt before showing them.
	 */
	static void checkIfHighScore(){
		MySQLiteHelper db = new MySQLiteHelper(SceneManager.activity);
		PlayerScore ps = db.getPlayerScore(playerLevel,qType);
		
		if (userScore > ps.getPlayerScore()){
			ps.setPlayerName(SceneManager.playerName.getText());
			ps.setPlayerScore(userScore);
		    db.updatePlayerScore(ps);
		    highScore = true; 
		    Main.mSoundHighScore.play();
		    // makeHighScores overwrites gameLanguage, so it is restored as createHighScore does.
		    int currentLanguage = SceneManager.gameLanguage;
		    SceneManager.makeHighScores(SceneManager.HighScoreSceneE, ENGLISH);
		    SceneManager.makeHighScores(SceneManager.HighScoreSceneA, ARABIC);
		    SceneManager.gameLanguage = currentLanguage;
			SceneManager.ShowHighScores(playerLevel);
		}else{
			SceneManager.setCurrentScene(SceneType.TITLE);
		}
	}
	
	/**
	 * Keeps the name in the record stored under level 0, type 1.
	 */
	static void saveLastPlayerName(){
		MySQLiteHelper db = new MySQLiteHelper(SceneManager.activity);
		PlayerScore ps = db.getPlayerScore(0,1);
		ps.setPlayerName(SceneManager.playerName.getText());
		db.updatePlayerScore(ps);
	}
	
	private static void createNewQuestion(int qType1){
		
    	hideCards();

    	if (qType1==5){
    		// rand.nextInt(15)/5 is 0 to 2, so mixed mode picks addition, subtraction or
    		// multiplication, never division.
    		qType1=(rand.nextInt(15)/5)+1;
    	}
    	
    	showQuestion(qType1);

	}

	/**
	 * Builds a question, shows it in the chosen language, and deals cards: the answer's digits
	 * plus distractors up to playerLevel + 2 cards.
	 */
	private static void showQuestion(int qType1){
		String sign="";  
		
		int first=getFirst();       
		int second=getSecond();           
        int cardShown;
        int moreCards;
        
        switch(qType1){
            case 1 : qTotal=first+second; sign=" + "; break;
            case 2 : {
            	        // Swapping keeps subtraction answers non-negative.
            	        if (second > first){
                        	int temp = first; first=second; second=temp;
                        }
            	        qTotal=first-second; sign=" - ";break;
            }
            case 3 : qTotal=first*second; sign=" \u00D7 "; break;
            case 4 : {
            	        // Zero operands are redrawn; then first becomes the product, so the
            	        // division is exact: 6 and 3 are shown as 18 ÷ 3 with answer 6.
            	        while (first == 0 || second == 0){	
        	        	    first=getFirst();       
        	        		second=getSecond();
            	        }
                        first=first*second;
                        qTotal=first/second;                          
                        sign=" \u00f7 "; 
                        break;
            }                
        }
        
        String myText;
        if(SceneManager.gameLanguage==ARABIC){
        	// Operands are written in reverse, led by "=": 18 ÷ 3 is built as "= 3 ÷ 18" in Arabic
        	// digits.
        	myText= arabicDigits(""+second)+sign+ arabicDigits(""+first);
        	SceneManager.textQuestion.setText("");
        	
        	SceneManager.unloadArabicText(SceneManager.questionSprite);
        	SceneManager.unloadArabicText(SceneManager.answerSprite);
        	SceneManager.questionSprite.detachChildren();
        	SceneManager.answerSprite.detachChildren();
        	Sprite s = SceneManager.ArabicText("= "+myText, Align.LEFT);
        	SceneManager.questionSprite.attachChild(s);
        	s.setColor(Color.BLACK);
        	s.setPosition(-40,0);
        }else{
        	myText= first+sign+second;
        	SceneManager.textQuestion.setText(myText+"=");
        	// Aligns the question's right edge at x = 425.
        	SceneManager.textQuestion.setPosition(425-SceneManager.textQuestion.getWidth(), SceneManager.textQuestion.getY());
        }
        
        cardShown=0;
        myText= ""+qTotal;
        

        
		for (int i=0; i<myText.trim().length();i++){
			 // Subtracting 48 turns the character '0'..'9' into 0..9.
			 int digit= (myText.charAt(i)-48);
        	 SceneManager.generateCards(i, rand.nextInt(2), digit);
             setCard(SceneManager.card[cardShown],digit);
             cardShown++;            
		}
			
		// Show extra cards
		moreCards=playerLevel + 2;

        
        while (cardShown < moreCards){
        	// Distractors are 0 to 9 and skip only digits in the answer, so two distractors may
        	// repeat; playerLevel + 2 must not exceed the five card slots.
        	int digit= rand.nextInt(99)/10;
        	
        	// Check the card value does not exist already
        	String letter= ""+digit;
        	if (myText.indexOf(letter)==-1){
	        	 
	    		 SceneManager.generateCards(cardShown, rand.nextInt(2), digit);	
	             setCard(SceneManager.card[cardShown], digit);             
	             cardShown++;       
        	}

        }
        
        // Back to the last dealt index so the loop covers exactly the cards shown.
        cardShown--;
        for (int i=cardShown; i>=0;i--){
        	SceneManager.card[i].setScale(Main.size[playerLevel][i]);
        	SceneManager.mainGameScene.registerTouchArea(SceneManager.card[i]);
        }

        // Applies the zIndex set in setCard.
        SceneManager.mainGameScene.sortChildren();
	        
	}

	/**
	 * Stores the digit checkResult reads back and starts the card's first flight.
	 */
	private static void setCard(Sprite card, int value){ 
			 
		card.setUserData(value);
		card.setZIndex(1); 
		card.setVisible(true);

        final PathModifier.Path path = new Path(2).to(600, 600).to(800, 600);
         
        // setSpritePath adds 6 - playerLevel, so the level cancels and the first flight lasts 6 -
        // (3..5) = 1 to 3 seconds.
        setSpritePath(card, path,playerLevel - (rand.nextInt(3)+3));

         
	}
	
	/**
	 * Returns 1 to 9, then 0 after 9, so SceneManager.path needs ten entries.
	 */
	private static int pathChanger(){
		     pathNo++;
		     if (pathNo>9) pathNo=0;
		return pathNo;
	}
	
	private static void hideCards(){
        // hide all cards from screen.
		for (int i=0; i< 5;i++){
			 SceneManager.mainGameScene.unregisterTouchArea(SceneManager.card[i]);	
			 SceneManager.mainGameScene.detachChild(SceneManager.card[i]);	
		}

	}
	
	/**
	 * 10 to 98 above level 1, otherwise 0 to 8.
	 */
	private static int getFirst(){
		int f;
		if (playerLevel>1){
			f=rand.nextInt(89)+10;  
		}else{
			f = rand.nextInt(9);
		}
		return f;
	}
	
	/**
	 * 10 to 98 above level 2, otherwise 0 to 8.
	 */
	private static int getSecond(){
		int s;
		if (playerLevel>2){
			s=rand.nextInt(89)+10;  
		}else{
			s = rand.nextInt(9);
		}
		return s;
	}


	/**
	 * Shows the status line: 1 green, 2 red, 3 game over in blue; card touches are then disabled
	 * and the text is centered at y 150.
	 */
	private static void writeTextStatus(final String mText, final int t){
        switch(t){
         case 1 : SceneManager.textCorrect.setColor(Color.GREEN); SceneManager.textCorrect.setText(mText); break;
         case 2 : SceneManager.textCorrect.setText(mText);SceneManager.textCorrect.setColor(Color.RED); break;
         case 3 : {
        	SceneManager.mainGameScene.unregisterTouchArea(SceneManager.correctSprite);
        	SceneManager.mainGameScene.unregisterTouchArea(SceneManager.wrongSprite); 
 	        if (SceneManager.gameLanguage==ARABIC){
 	        	// The game-over sprite is attached once per game; StartGame detaches it.
 	        	if(SceneManager.textCorrect.getChildCount()<1){
         		    SceneManager.textCorrect.setText("*                                  *");
         		    SceneManager.textCorrect.attachChild(SceneManager.gameOverA);         		   
	                SceneManager.gameOverA.setX(-40);
	                SceneManager.textCorrect.setColor(Color.BLUE);
 	        	}
 	        }else{
 	        	SceneManager.textCorrect.setText(mText);
 	        	SceneManager.textCorrect.setColor(Color.BLUE);
 	        	SceneManager.textCorrect.detachChildren();
 	        }
         }
        }
		
		// disable touch on all cards
		setUntouchCards();
		

        SceneManager.textCorrect.setPosition((SceneManager.camera.getWidth()-SceneManager.textCorrect.getWidth())*0.5f , 150);
        SceneManager.textCorrect.setVisible(true);
	
	}

	/**
	 * Duration is speed + 6 - playerLevel seconds; when a flight ends the card takes another path,
	 * so cards keep flying until clearEntityModifiers.
	 */
	private static void setSpritePath(final Sprite mSprite, Path path,int speed){
		// set sprite path with the given speed
		mSprite.registerEntityModifier(new PathModifier(speed+6-playerLevel, path, null, new IPathModifierListener() {
 	            
 	            @Override
 	            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
 	            }
 	             
 	            @Override
 	            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
 	            }
 	             
 	            @Override
 	            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
 	            }
 	             
 	            @Override
 	            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
 	            	changeCardPath(mSprite);
 	            }
 	        }, EaseSineInOut.getInstance()));		
	}
	
	
	private static void changeCardPath(final Sprite mSprite){
		// Speeds 0 to 2 give 6 - playerLevel to 8 - playerLevel seconds, e.g. 3 to 5 s at level 3.
		setSpritePath(mSprite,SceneManager.path[pathChanger()],rand.nextInt(3));
	}

}
