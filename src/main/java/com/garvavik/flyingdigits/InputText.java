/*
 * A tappable name field that, on click, opens a system dialog to edit the player's name. The
 * entered name is trimmed, cut to ten characters, then set on the engine's update thread and saved
 * through GameFunctions.saveLastPlayerName. setText keeps the raw value in a static field and
 * draws it as a centered sprite under SceneManager.playerName, leaving the built-in Text empty.
 */
package com.garvavik.flyingdigits;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.graphics.Paint.Align;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class InputText extends ButtonSprite implements ButtonSprite.OnClickListener{
	private final Text mText;

	private final String mMessage;
	private final String mTitle;
	/**
	 * Static, so every instance shares one stored name.
	 */
	static String mValue;
	private boolean mIsPassword;
	
	private BaseGameActivity mContext;
	
	public InputText(float pX, float pY, String title, String message, ITextureRegion playerGround, Font font, int textOffsetX, int textOffsetY, VertexBufferObjectManager vbo, BaseGameActivity context) {
		super(pX, pY, playerGround, vbo,null);
		
		mMessage = message;
		mTitle = title;
		mContext = context;
		
		// Holds at most 15 characters.
		mText = new Text(textOffsetX, textOffsetY, font, "", 15, vbo);
		this.attachChild(mText);	
		
		mText.setColor(Color.BLACK);
		this.setOnClickListener(this);
	}
	
	public String getText() {
		return mValue;
	}
	
	public boolean isPassword() {
		return mIsPassword;
	}
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		Main.mSoundButtonClick.play();
		showTextInput();
		
	}
	
	public void setPassword(boolean isPassword) {
		mIsPassword = isPassword;
	}
	
	/**
	 * Stores the raw name, masks it with asterisks in password mode, then shows it only as a
	 * sprite.
	 */
	public void setText(String text) {
		mValue=text;
		if (isPassword()) {
			if(text.length() > 0) {
				// "%05d" of 0 gives "00000", then "*****" for a five-letter name.
				text = String.format("%0" + text.length() + "d", 0);
				
				text = text.replace("0", "*");
			}
		}
	
		mText.setText(text);
		SceneManager.playerName.detachChildren();
		Sprite s = SceneManager.ArabicText(text,Align.CENTER);
		s.setColor(Color.BLACK);
		SceneManager.playerName.attachChild(s);
		// Centered in playerName and raised 12 px.
		s.setPosition((SceneManager.playerName.getWidth()-s.getWidth())/2,s.getY()-12);	
		mText.setText("");
	}

	public void showTextInput() {
		
		// Dialogs must be built on the Android UI thread, not the engine thread that runs onClick.
		mContext.runOnUiThread(new Runnable() {
		@Override
		public void run() {
			
			AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
			
			alert.setTitle(mTitle);
			alert.setMessage(mMessage);
			
			final EditText editText = new EditText(mContext);
			editText.setTextSize(20);
			// Opens prefilled with the current name.
			editText.setText(mValue);
			editText.setGravity(Gravity.CENTER_HORIZONTAL);
			if(isPassword()) {
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		
			alert.setView(editText);
		
			String bText="OK";
			if (SceneManager.gameLanguage == SceneManager.ARABIC ){
				bText="\u062a\u0640\u0645";
			}
			
			
			
			alert.setPositiveButton(bText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				  String t=editText.getText().toString();
				  t=t.trim();
				  // Trimmed, then capped at ten characters.
				  if (t.length()>10) t=t.subSequence(0, 10).toString() ;
				  final String name = t;
				  // The name sprite is swapped on the engine's update thread, not while it runs.
				  mContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						setText(name);
						GameFunctions.saveLastPlayerName();
					}
				  });
				}
			});

		bText="Cancel";
		if (SceneManager.gameLanguage == SceneManager.ARABIC ){
			bText="\u0625\u0644\u063a\u0627\u0621";
		}
		
		// Cancel leaves the name unchanged.
		alert.setNegativeButton( bText, new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Cancelled
			  
		  }
		});
		
		
		final AlertDialog dialog = alert.create();
		
		// Focuses the field and raises the soft keyboard once the dialog is visible.
		dialog.setOnShowListener(new OnShowListener() {
		    @Override
		    public void onShow(DialogInterface dialog) {
		        editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		    }
		 });
		
		dialog.show();
		
		}
		});
	}

	
}
