/*
 * Draws the game screen's heads-up layer and keeps the best results for each game mode. Each
 * frame, draw paints queued timed messages, the top status strip with a health bar, a stack of
 * icons for active timed effects, an enemy-strength bar in mode 22 and a game-over banner. It
 * reads player and level state from static fields of Player, Level, Monster and Draw. The static
 * best-value methods pick a Data field by Level.gameMode and Level.difficulty, compare the new
 * value against it, then store and persist it through Data.p. The constructor loads the icon
 * bitmaps that draw uses, and setSize should follow once Draw's widths are known.
 */
package de.renbedor.cavequest.components;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import de.renbedor.cavequest.Data;
import de.renbedor.cavequest.Draw;
import de.renbedor.cavequest.Settings;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StatusMessage {
	
	
	/**
	 * Shared flag read by draw; while it is true the game-over banner is painted every frame.
	 */
	public static boolean gameOver=false;
	
	/**
	 * Static queue shared by displayMessage and draw; messages are appended with equal lifetimes,
	 * so the head is the earliest to expire.
	 */
	private static List<Message> messages=new ArrayList<Message>();
	
	String score="Score: 0";
	String life="Life: 100%";
	public static Bitmap ice;
	
	public static Bitmap power,schild,spower;
	private int size=30;
	int infoTextSize=10;
	/**
	 * Reused for every rectangle each frame instead of allocating new ones; each use sets all four
	 * edges first.
	 */
	private RectF bounds=new RectF();
    /**
     * One Paint shared by every drawing step; text size, colour and stroke width carry over
     * between steps, so each step sets what it relies on.
     */
    private Paint paint = new Paint();
    
    
    private DecimalFormat f1,f2;
    

    public StatusMessage(Context context){
    	
    	
	    paint.setAntiAlias(false);
	    paint.setTypeface(Typeface.MONOSPACE);    
    	f1=new DecimalFormat("#0.0");
    	f2=new DecimalFormat("#0.00");
    	// If an asset fails to open, the trace is printed and the bitmaps not yet assigned keep
    	// their previous static values, which are null on first construction.
    	try{
	    	
	       	AssetManager am=context.getAssets();
	       	ice=BitmapFactory.decodeStream(am.open("icewhite.png"));
	       	schild=BitmapFactory.decodeStream(am.open("schildwhite.png"));
	       	power=BitmapFactory.decodeStream(am.open("powerwhite.png"));
	       	spower=BitmapFactory.decodeStream(am.open("spowerwhite.png"));
	       	}catch(IOException e) {e.printStackTrace();}
	        paint2=new Paint();
	        paint2.setStrokeWidth(1);
	        paint2.setColor(Settings.infoColor);
	        paint2.setStyle(Paint.Style.STROKE);

    }
    
    
    public void drawBackground(Canvas canvas){
        // Strip height is Draw.w/33+10 with integer division, e.g. w=660 gives 30 px; the effect
        // panel in draw starts at this same y.
        bounds.set(0,0,Draw.w,Draw.w/33+10);
   		paint.setColor(Settings.backgroundColor);
   		canvas.drawRect(bounds,paint);
    }
    
    
    /**
     * Records a new best only when score is strictly greater than the stored one; mode 1 picks one
     * of five slots by difficulty 7, 10, 13, 16 or 19, and other difficulties, or modes besides 1,
     * 2 and 20, store nothing.
     */
    public static void setBestDistance(int score){
        if(Level.gameMode==1){
    	    if(Level.difficulty==7 && Data.bestDistance1_1<score){
    		    Data.bestDistance1_1=score;
    		    Data.p.edit().putInt("bestDistance1_1",Data.bestDistance1_1).commit();}
    	    else if(Level.difficulty==10 && Data.bestDistance1_2<score){
    		    Data.bestDistance1_2=score;
    		    Data.p.edit().putInt("bestDistance1_2",Data.bestDistance1_2).commit();}
    	    else if(Level.difficulty==13 && Data.bestDistance1_3<score){
    	    	Data.bestDistance1_3=score;
    		    Data.p.edit().putInt("bestDistance1_3",Data.bestDistance1_3).commit();}
    	    else if(Level.difficulty==16 && Data.bestDistance1_4<score){
    		    Data.bestDistance1_4=score;
    		    Data.p.edit().putInt("bestDistance1_4",Data.bestDistance1_4).commit();}
    		else if(Level.difficulty==19 && Data.bestDistance1_5<score){
    			Data.bestDistance1_5=score;
    			Data.p.edit().putInt("bestDistance1_5", Data.bestDistance1_5).commit();}
    	 }
    	    else if(Level.gameMode==2){
    		    if(Data.bestDistance2<score){
    		    	Data.bestDistance2=score;
    		    	Data.p.edit().putInt("bestdistance2", Data.bestDistance2).commit();}
    		    }
    		    else if(Level.gameMode==20){
    		    	if(Data.bestDistance20<score){
    		    		Data.bestDistance20=score;
    		    		Data.p.edit().putInt("bestdistance20", Data.bestDistance20).commit();}
    		    }
    }
    
    /**
     * Same strictly-greater rule as setBestDistance, with an extra single slot for mode 10.
     */
    public static void setBestScore(int score){
        if(Level.gameMode==1){
        	if(Level.gameMode!=22){
        	    if(Level.difficulty==7 && Data.bestScore1_1<score){
		    	    Data.bestScore1_1=score;
		    	    Data.p.edit().putInt("bestScore1_1",Data.bestScore1_1).commit();}
	    	    else if(Level.difficulty==10 && Data.bestScore1_2<score){
		    	    Data.bestScore1_2=score;
		    	    Data.p.edit().putInt("bestScore1_2",Data.bestScore1_2).commit();}
	    	    else if(Level.difficulty==13 && Data.bestScore1_3<score){
		    	    Data.bestScore1_3=score;
		    	    Data.p.edit().putInt("bestScore1_3",Data.bestScore1_3).commit();}
	    	    else if(Level.difficulty==16 && Data.bestScore1_4<score){
		    	    Data.bestScore1_4=score;
		    	    Data.p.edit().putInt("bestScore1_4",Data.bestScore1_4).commit();}
		    	else if(Level.difficulty==19 && Data.bestScore1_5<score){
		    		Data.bestScore1_5=score;
		    		Data.p.edit().putInt("bestScore1_5",Data.bestScore1_5).commit();}
	    	}
        }
    	    else if(Level.gameMode==2){
    		    if(Data.bestScore2<score){
    		    	Data.bestScore2=score;
    		    	Data.p.edit().putInt("bestscore2", Data.bestScore2).commit();}
    	}
    	    else if(Level.gameMode==10){
    		    if(Data.bestScore10<score){
    		    	Data.bestScore10=score;
    		    	Data.p.edit().putInt("bestscore10", Data.bestScore10).commit();}
    	}
    	    else if(Level.gameMode==20){
    		    if(Data.bestScore20<score){
    		    	Data.bestScore20=score;
    		    	Data.p.edit().putInt("bestscore20", Data.bestScore20).commit();}
    	}
}
    
    /**
     * Only mode 10 keeps a gold record; a tie does not rewrite it.
     */
    public static void setBestGoldCount(int gold){
    	if(Level.gameMode==10){
    		if(Data.bestGoldCount<gold){
    	    Data.bestGoldCount=gold;
    	    Data.p.edit().putInt("bestGoldCount",Data.bestGoldCount).commit();}
    }
}
    
    /**
     * Returns the slot matching the current mode and difficulty; unlisted difficulties in mode 1
     * and modes without a distance slot, such as 10, fall through to 0.
     */
    public static int getBestDistance(){
    	if(Level.gameMode==1){
    		if(Level.difficulty==7){
    			return Data.bestDistance1_1;}
    		else if(Level.difficulty==10){
    			return Data.bestDistance1_2;}
    		else if(Level.difficulty==13){
    			return Data.bestDistance1_3;}
    		else if(Level.difficulty==16){
    			return Data.bestDistance1_4;}
    		else if(Level.difficulty==19){
    			return Data.bestDistance1_5;}
    		}
    		else if(Level.gameMode==2){
	    			return Data.bestDistance2;
		}else if(Level.gameMode==20){
			return Data.bestDistance20;
		}
    		return 0;
}
    
    
    public static int getBestScore(){
    	if(Level.gameMode==1){
    		if(Level.difficulty==7){
    			return Data.bestScore1_1;}
    		else if(Level.difficulty==10){
    			return Data.bestScore1_2;}
    		else if(Level.difficulty==13){
    			return Data.bestScore1_3;}
    		else if(Level.difficulty==16){
    			return Data.bestScore1_4;}
    		else if(Level.difficulty==19){
    			return Data.bestScore1_5;}
    		}
    		else if(Level.gameMode==2){
	    			return Data.bestScore2;
		}
    		else if(Level.gameMode==10){
    			return Data.bestScore10;
    		}
    		else if(Level.gameMode==20){
	    			return Data.bestScore20;
		}
    		return 0;
}
    
    
    /**
     * pos selects the row: draw places the text at blocksize*(pos-1) plus an offset from
     * getTimeDiv.
     */
    public static void displayMessage(String text,int pos){
    	Message m=new Message();
    	m.pos=pos;
    	m.textMessage=text;
    	m.textMessageTime=System.currentTimeMillis()+3000; //display 3 sec
    	messages.add(m);
    }
    
    private Paint paint2;
    
	public void draw(Canvas canvas, Player player,Level level,int fps){
		// Messages are drawn before the status strip, so the strip paints over any part of a
		// message lying inside it.
		for(Message m:messages){
			if(m.getTimeDiv()>0){
			    paint.setTextSize(Level.blocksize/2);
			    paint.setColor(Settings.infoColor);
		 	    // Centres by assuming each character is blocksize/4 wide: w=800, blocksize=40 and
		 	    // a 10-letter text give x=400-(10*10)/2=350. The y adds h/6*getTimeDiv()/1000 to
		 	    // the row, so the text moves as getTimeDiv changes.
		 	    canvas.drawText(m.textMessage, Draw.w/2-(((Level.blocksize/4)*m.textMessage.length())/2), Level.blocksize*(m.pos-1)+Draw.h/6*m.getTimeDiv()/1000, paint);
			}
		}
		
		drawBackground(canvas);
		
	    // Removal happens after the loop because removing inside the for-each would throw
	    // ConcurrentModificationException; only the head is checked, so at most one expired
	    // message goes per frame.
	    if(messages.size()>0 && messages.get(0).getTimeDiv()<0)
	    	messages.remove(0);
			
        
        paint.setTextSize(infoTextSize);
        paint.setColor(Settings.infoColor);
        String text="";
		text+="Health: "+Player.live.intValue() +"  ";
		text+="Damage: "+f2.format(Player.damage)+"  ";
		text+="Lifes: "+Player.lives+"  ";
		if(Level.gameMode!=22)text+="Gold: "+Player.gold+"  ";
		else{text+="Keys: "+Player.key+"/"+Level.levelN+"  ";}
		// infoTextSize comes from setSize as max(7, wOrginal/66), so this second half appears only
		// when wOrginal is at least 528.
		if(infoTextSize>7){
			text+="| ";
			text+="Level: "+Level.levelN+" ";
			text+="Killed: "+Player.monsterKilled+" ";
			text+="Score: "+Level.score;
			}
		text+="  "+(fps-4)+"fps";
		canvas.drawText(text, 10.0f,infoTextSize, paint);
		
		// Right edge scales with health: wOrginal=810, maxLive=100, live=50 give (800/100)*50=400,
		// so full health reaches wOrginal-10; the floor of 20 keeps a 10 px stub at low health.
		float lw=(Draw.wOrginal-10.0f)/Player.maxLive*Player.live;
		if(lw<20)lw=20;
		bounds.set(10,Draw.w/200+10+Draw.w/66,lw,Draw.w/150+10+Draw.w/66);
	    paint.setColor(Settings.infoColor);
		canvas.drawRect(bounds,paint);
		
		// Black backing under the strip, size*3.5 wide and size*2 high for each active effect.
		if(Player.powerTime>0 || Level.frozenTime>0 || Player.schildTime>0 || Player.spowerTime>0){
			int i=0;
			if(Player.powerTime>0)i++;
			if(Level.frozenTime>0)i++;
			if(Player.schildTime>0)i++;
			if(Player.spowerTime>0)i++;
			
			bounds.set(0,Draw.w/33+10,size*3.5f,Draw.w/33+10+(size*2*i));
		    paint.setColor(Color.BLACK);
			canvas.drawRect(bounds,paint);
		}
		
		int i=0;
		if(Player.powerTime>0){
			
			// Power is the first icon, so i is 0 here and the fixed bottom row 1 equals i+1.
			bounds.set(0,Draw.w/33+10+(size*2*i),size*2,Draw.w/33+10+size*2*1);
			canvas.drawBitmap(power, null, bounds, paint);
			

		   	// Remaining time is shown as the counter divided by 35, truncated toward zero.
		   	int t=Player.powerTime/35;
		   	paint.setTextSize(Draw.w/66);
	        paint.setColor(Settings.infoColor);
		   	canvas.drawText(""+t, size*2,
					Draw.w/33+10+((size*2)*1)-Draw.w/80, paint);
		   i++;
		}
	
		// Each later effect takes the next free row i, and i counts only effects already drawn, so
		// the icons stack without gaps.
		if(Player.spowerTime>0){
			
		    bounds.set(0,Draw.w/33+10+(size*2*i),size*2,Draw.w/33+10+size*2*(i+1));
		    canvas.drawBitmap(spower, null, bounds, paint);
			

	   	    int t=Player.spowerTime/35;
	   	    paint.setTextSize(Draw.w/66);
        	paint.setColor(Settings.infoColor);
	   	    canvas.drawText(""+t, size*2,Draw.w/33+10+((size*2)*(i+1))-Draw.w/80, paint);
	   	    i++;
		    }
		
		if(Level.frozenTime>0){
			
			bounds.set(0,Draw.w/33+10+(size*2*i),size*2,Draw.w/33+10+size*2*(i+1));
			canvas.drawBitmap(ice, null, bounds, paint);
		

	   	    int t=Level.frozenTime/35;
	   	    paint.setTextSize(Draw.w/66);
        	paint.setColor(Settings.infoColor);
	   	    canvas.drawText(""+t, size*2,Draw.w/33+10+((size*2)*(i+1))-Draw.w/80, paint);
	   	    i++;
		    }
		
		if(Player.schildTime>0){
			
		    bounds.set(0,Draw.w/33+10+(size*2*i),size*2,Draw.w/33+10+size*2*(i+1));
		    canvas.drawBitmap(schild, null, bounds, paint);
		  

	   	    int t=Player.schildTime/35;
	   	    paint.setTextSize(Draw.w/66);
        	paint.setColor(Settings.infoColor);
	   	    canvas.drawText(""+t, size*2,Draw.w/33+10+size*2*(i+1)-Draw.w/80, paint);
	   	    i++;
		    }
		
		if(Level.gameMode==22){
			//draw enemy live
			float p1=Player.maxLive*Player.damage;
			float p2=Monster.globalLive*Monster.globalDamage;
			float f=Draw.wOrginal/2/p2*p1;
			f/=4;
			
			bounds.set(10,Draw.w/200+Draw.w/200+10+Draw.w/66,f,Draw.w/150+Draw.w/200+10+Draw.w/66);
			paint.setColor(Color.rgb(0, 255, 24));
			canvas.drawRect(bounds,paint);
			
			// This stroke width stays on the shared paint for later steps and frames.
			paint.setStrokeWidth(Draw.w/100);
			paint.setColor(Color.RED);
			canvas.drawLine(Draw.wOrginal/8, Draw.w/200+Draw.w/300+10+Draw.w/66, Draw.wOrginal/8, Draw.w/150+Draw.w/150+10+Draw.w/66, paint);
		}
		
		
		// The banner's colour is left from earlier steps: red in mode 22, otherwise the info
		// colour.
		if(gameOver){
			paint.setTextSize(80);
			canvas.drawText("GAME OVER", Draw.w/2-205, Draw.h/2, paint);
		}
		
	}
	
	/**
	 * Call once Draw.w and Draw.wOrginal are set; until then size stays 30 and infoTextSize 10.
	 * For example, wOrginal=1320 gives infoTextSize 20, and any width below 462 is clamped to 7.
	 */
	public void setSize(){
		
    	size=Draw.w/60;
    	if(Draw.wOrginal/66<7){
    		infoTextSize=7;
    	}else{
    		infoTextSize=Draw.wOrginal/66;
    	}

	}

}
