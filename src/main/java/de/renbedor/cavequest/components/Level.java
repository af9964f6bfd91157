/*
 * Builds, stores and draws the tile grid of a game level on Android. Generators fill the static
 * blocks array with Block cells; most then flood-fill from the start cell to turn unreachable
 * cells solid, and generateBorderInfo gives each cell an 8-bit neighbour key that picks a border
 * tile built by createBitmaps. During play, takeStairs moves grids between blocks, blocksNormal
 * and blocksGold, takeUpdate applies pickups and purchases, and destroyBlock and the collision
 * checks work on that same grid. setSize must run before any drawing or digging, because it sets
 * blocksize and scales the bitmaps that draw and drawBackground use.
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
import android.util.Log;

import de.renbedor.cavequest.Draw;
import de.renbedor.cavequest.Menu;
import de.renbedor.cavequest.Save;
import de.renbedor.cavequest.Settings;
import de.renbedor.cavequest.Sound;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Most state is static, so the grid, sizes and counters are shared by every caller and every
 * instance. Instance state holds only the scaled bitmaps, the camera values and the shop and swap
 * locks.
 */
public class Level {
/**
 * Raised by destroyBlock: 1 for each type-1 block broken and 100 for each type-2 block. It is
 * saved and restored with the game.
 */
public static int score=0;
/**
 * Width and height of the active grid in cells. blocks is indexed [y][x], so every loop reads
 * blocks[iy][ix]. The generators overwrite these before allocating a grid.
 */
public static int levelSizeX=10;
public static int levelSizeY=20;
/**
 * Remaining freeze ticks, lowered by one on each drawBackground call. settedFrozenTime holds the
 * total so the clock hand can be drawn.
 */
public static int frozenTime=0;
/**
 * Number of cells drawn across and down. setSize recomputes both from the screen size, so these
 * defaults hold only until it runs.
 */
public static int blockCountX=18;
public static int blockCountY=12;
/**
 * Cell edge in pixels. It stays null until setSize runs, so any pixel-to-cell division made before
 * that unboxes null and throws a NullPointerException.
 */
public static Integer blocksize; 
/**
 * Kept static so that the background thread in setBorderColor2 and the static bitmap builders can
 * open assets after the constructor has stored it.
 */
private static AssetManager assetManager;
/**
 * Names ending in o hold the decoded asset at its own size, and the same names without o hold
 * copies scaled to blocksize by setSize or setBorderColor. These fields are static because the
 * static border methods replace block and star.
 */
private static Bitmap block,kiste,kiste2,blocko,block2o,staro,star,block2,block3,block3o,block4,block4o,stairso,stairs,bsTo;
private Bitmap goldwo,goldw,goldo,blockSolid2o,blockSolid2,herzo,herz,potiono,potion,fogo,wayo,infoo,info,keyo,key;
private Bitmap diamanto,diamant,iceo,ice,schildo,schild,powero,power,spowero,spower,lifeo,life;
/**
 * The camera values are rewritten at the start of each draw. x and y are scratch pixel positions
 * of the cell being drawn.
 */
private int camPosX,camPosY,camBlockPosX,camBlockPosY,x,y,playerBlockPosX,playerBlockPosY;            
public static int currentBackgroundColor=Settings.defaultBackgroundColorKreis;
/**
 * Start cell of the player in the active grid. The generators reset it before they build a grid.
 */
public static int startPlayerPosX=4;
public static int startPlayerPosY=Level.levelSizeY/2;
/**
 * Serves as the width of the spawn room and as the column where calculateDistance starts counting,
 * so column 7 gives distance 0.
 */
public static int levelStart=7;
/**
 * Blocks a second purchase while the player stays on a shop cell. It is set on each purchase and
 * cleared when takeUpdate sees the player on a cell that is not a shop.
 */
private boolean shopLock=false;
/**
 * Stops a swapped power-up from swapping straight back while the player stands on its cell. It is
 * cleared once the player reaches a cell that holds none of ice, schild, power or superPower.
 */
private boolean ultiLock=false;
/**
 * Labels gathered during the grid pass of draw and drawn after it, so they lie on top of every
 * tile. The list is emptied at the end of each draw.
 */
List<Text> texts = new ArrayList<Text>();
/**
 * The grid currently played and drawn. blocksNormal and blocksGold keep the cave and mine grids
 * while the player is elsewhere, so going back reuses them instead of generating new ones.
 */
public static Block[][] blocks=new Block[Level.levelSizeY][Level.levelSizeX];
public  static Block[][] blocksNormal=null;
public static Block[][] blocksGold=null;
/**
 * Tells which grid blocks holds: 1 surface, 2 cave level, 3 gold mine, as set by goUp and
 * takeStairs. getGameSaveInfo and generateLevel use it to put blocks into the right save slot.
 */
public static int blocksType=1;
/**
 * Number of cells across Draw.wF. setSize divides by it, so a larger value gives smaller cells.
 */
public int zoomLevel=Settings.zoom2;
public static int monsterID=0;
/**
 * Increments before returning, so the first id handed out is 1. Each monster from the numbered
 * generators gets a new id.
 */
public static int getMonsterID() {monsterID++;return monsterID;} 
/**
 * When true, generateLevelMode1 still builds its monsters but does not add them to any block.
 */
public static boolean disableMonster=false;
public static int gameMode=1;
/**
 * The default of 12 gives a damage factor of 11/12 and a life shift of distance times -5/12.
 */
public static int difficulty=12;
/**
 * Current cave level number. 0 is the tutorial and every fifth level is an arena; in survival it
 * is also the number of keys needed.
 */
public static int levelN=0;
/**
 * Light radius in pixels around the player. drawBackground sets it from health, and draw uses it
 * to reveal cells and show items.
 */
public static float playerRadius=100f;
public static boolean filter=false;
/**
 * Set by setSize to 20 cell widths.
 */
public static int drawWF=1000;
/**
 * Computes (16/20)-0.5 = 0.3, which the -0.2 floor never changes. The caps built from it are
 * therefore 0.5+0.3 = 0.8 for type-1 and type-4 monsters and 0.4+0.3 = 0.7 for type-2 and type-5
 * monsters.
 */
private static float getDifficultySpeedFaktor(int difficulty){
	float value = (16/20f)-0.5f;
	if(value<-0.2) value=-0.2f;
	return value;
}
/**
 * Grows linearly with difficulty. Difficulty 1 gives 0, so monster damage is exactly 1; difficulty
 * 13 gives 1, so the distance term counts in full.
 */
private static float getDifficultyDamageFaktor(int difficulty){
	return (difficulty-1)/12f;
}
/**
 * Shifts monster life by distance*((d/12)-1)*5, where d is difficulty-1 raised to at least 5.
 * Example: difficulty 1 at distance 100 gives d=5 and 100*(5/12-1)*5 = -291. Difficulty 13 gives
 * 0, and higher values add life. The int cast truncates toward zero.
 */
private static int getDifficultyLifeFaktor(float distance,int difficulty){
	int d=difficulty-1;
	if(d<5){d=5;} 
	return  (int) (distance*((d/12f)-1)*5); 
}
/**
 * Total length of the current freeze, so drawBackground can draw frozenTime as a fraction of it.
 */
public static int settedFrozenTime=0;
/**
 * First-in, first-out queue of cells whose flood-fill step updateArea has put off. cleanLevel and
 * reUpdateArea drain it.
 */
private static List<Point> updateAreaPoints=new ArrayList<Point>();

/**
 * Loads every tile asset into the unscaled fields. The blocko, staro and bsTo copies are made
 * mutable because setBorderColor and createBitmaps paint pixels into them. One IOException skips
 * every load after it and leaves those fields null. The static paint that destroyBlock uses is
 * also created here, so a Level must exist before destroyBlock runs.
 */
public Level(Context c) {
	
	 try{
		  assetManager=c.getAssets();
		  blocko=BitmapFactory.decodeStream(assetManager.open("block.png")).copy(Bitmap.Config.ARGB_8888, true);
	      block2o=BitmapFactory.decodeStream(assetManager.open("block2.png")).copy(Bitmap.Config.ARGB_8888, true);
	      block3o=BitmapFactory.decodeStream(assetManager.open("block3.png")).copy(Bitmap.Config.ARGB_8888, true);
	      block4o=BitmapFactory.decodeStream(assetManager.open("block4.png")).copy(Bitmap.Config.ARGB_8888, true);
	      blockSolid2o=BitmapFactory.decodeStream(assetManager.open("blockSolid2.png")).copy(Bitmap.Config.ARGB_4444, false);
	      fogo=BitmapFactory.decodeStream(assetManager.open("fog.png")).copy(Bitmap.Config.ARGB_8888, false);
	      staro=BitmapFactory.decodeStream(assetManager.open("star.png")).copy(Bitmap.Config.ARGB_8888, true);
	      goldo=BitmapFactory.decodeStream(assetManager.open("gold.png")).copy(Bitmap.Config.ARGB_4444, false);
	      goldwo=BitmapFactory.decodeStream(assetManager.open("goldwhite.png")).copy(Bitmap.Config.ARGB_4444, false);
	      diamanto=BitmapFactory.decodeStream(assetManager.open("diamant.png")).copy(Bitmap.Config.ARGB_4444, false);
	      herzo=BitmapFactory.decodeStream(assetManager.open("herz.png")).copy(Bitmap.Config.ARGB_4444, false);
	      iceo=BitmapFactory.decodeStream(assetManager.open("ice.png")).copy(Bitmap.Config.ARGB_4444, false);
	      schildo=BitmapFactory.decodeStream(assetManager.open("schild.png")).copy(Bitmap.Config.ARGB_4444, false);
	      powero=BitmapFactory.decodeStream(assetManager.open("power.png")).copy(Bitmap.Config.ARGB_4444, false);
	      spowero=BitmapFactory.decodeStream(assetManager.open("spower.png")).copy(Bitmap.Config.ARGB_4444, false);
	      lifeo=BitmapFactory.decodeStream(assetManager.open("life.png")).copy(Bitmap.Config.ARGB_4444, false);
	      stairso=BitmapFactory.decodeStream(assetManager.open("stairs.png")).copy(Bitmap.Config.ARGB_4444, false);
	      potiono=BitmapFactory.decodeStream(assetManager.open("potion.png")).copy(Bitmap.Config.ARGB_4444, false);
	      wayo=BitmapFactory.decodeStream(assetManager.open("way.png")).copy(Bitmap.Config.ARGB_4444, false);
	      infoo=BitmapFactory.decodeStream(assetManager.open("info.png")).copy(Bitmap.Config.ARGB_4444, false);
	      keyo=BitmapFactory.decodeStream(assetManager.open("key.png")).copy(Bitmap.Config.ARGB_4444, false);
	     
	      bsTo=BitmapFactory.decodeStream(assetManager.open("b/blockSolidT.png")).copy(Bitmap.Config.ARGB_4444, true);
	     
   } catch (IOException e) {e.printStackTrace();}	
	// Antialiasing and dithering are off, so shapes drawn with this paint keep hard pixel edges.
	paint = new Paint();
	paint.setAntiAlias(false);
	paint.setDither(false);
	bounds = new RectF();
}
/**
 * Places both staircases on the middle row. Down stairs (stairsD) go in column 1 and next-level
 * stairs (stairsN) in column levelSizeX-2. Each gets an open cell on its inner side and solid
 * cells above and below. It replaces cells outright, so it must run after the grid is filled;
 * cells it does not name keep what the generator put there.
 */
public static void generateLevelStairs() {
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		int  ya=Level.levelSizeY/2;
		
	for (int iy=0;iy<Level.levelSizeY;iy++) {						
	if (ix==2&&iy==ya){
		Block block=new Block();block.type=0;Level.blocks[iy][ix]=block;continue;
	}										
	if (ix==Level.levelSizeX-3&&iy==ya){
		Block block=new Block();block.type=0;Level.blocks[iy][ix]=block;continue;
	}
	if (ix==1&&iy==ya){
		Block block=new Block();block.type=0;block.stairsD=true;block.view=true;block.way=true;Level.blocks[iy][ix]=block;continue;
	}
    if (ix==Level.levelSizeX-2&&iy==ya){
    	Block block=new Block();block.type=0;block.stairsN=true;block.view=true;block.way=true;Level.blocks[iy][ix]=block;continue;
	}
    if (ix==1&&(iy==ya+1||iy==ya-1)){
    	   Block block=new Block();block.type=99;block.setCondition(999999);
		Level.blocks[iy][ix]=block;
		continue;
	}
    if (ix==Level.levelSizeX-2&&(iy==ya+1||iy==ya-1)){
		 Block block=new Block();block.type=99;block.setCondition(999999);
		Level.blocks[iy][ix]=block;continue;
	 }
 
   }
   }
	
	
} 
/**
 * Replaces the outer ring with solid type-99 cells of condition 999999. The up and down scans of
 * the way walkers then meet a cell that is neither open nor type 1 before they leave the array.
 */
public static void generateLevelBorder(){
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		for (int iy=0;iy<Level.levelSizeY;iy++) {
			if(ix==0||ix==Level.levelSizeX-1||iy==0||iy==Level.levelSizeY-1){
			Block block=new Block();
			block.type=99;block.setCondition(999999);Level.blocks[iy][ix]=block;
			}
			
		}
	}	
}
/**
 * Carves and marks a guaranteed path from the start cell to the next-level stairs. It opens the
 * start row next to both ends, walks column by column, and on every second column slides up or
 * down along the longest run of open or type-1 cells. At the end it drops a vertical link at
 * column levelSizeX-5 back to the start row. Path cells are emptied by cleanBlock and flagged way,
 * which draw shows as a trail.
 */
private static void generateLevelWay() {
	
	Level.blocks[Level.startPlayerPosY][startPlayerPosX].type=0;
	Level.blocks[Level.startPlayerPosY][startPlayerPosX+1].type=0;
	
	Level.blocks[Level.startPlayerPosY][startPlayerPosX+2].type=0;
	Level.blocks[Level.startPlayerPosY][startPlayerPosX+3].type=0;
	Level.blocks[Level.startPlayerPosY][startPlayerPosX+4].type=0;
	Level.blocks[Level.startPlayerPosY][startPlayerPosX+5].type=0;
	
	Level.blocks[Level.startPlayerPosY][Level.levelSizeX-2].type=0;	
	Level.blocks[Level.startPlayerPosY][Level.levelSizeX-3].type=0;
	
	Level.blocks[Level.startPlayerPosY][Level.levelSizeX-4].type=0;	
	Level.blocks[Level.startPlayerPosY][Level.levelSizeX-5].type=0;
	
	int yPos=Level.startPlayerPosY;
	
	boolean lock=false;
	// Stops six columns short of the right edge. The loops after it join the walker to the stairs.
	for (int xPos=startPlayerPosX;xPos<Level.levelSizeX-6;xPos++) {
		Level.blocks[yPos][xPos].way=true;
		if(xPos<startPlayerPosX+5) continue;
		// A new divisor from 8 to 12 is rolled for each column, so a shaft opens wherever the
		// column is a multiple of that roll; column 24, for example, opens when the roll is 8 or
		// 12. The shaft runs toward the farther half, down to row levelSizeY-4 when the walker is
		// above the middle and up to row 4 otherwise.
		if(xPos%randInt(8, 12)==0){
			if(yPos<Level.levelSizeY/2){
				for (int yy=yPos;yy<Level.levelSizeY-3;yy++) {
					if(Level.blocks[yy][xPos].type==99){
						Level.blocks[yy][xPos].type=0;
						
					}	
					
					Level.blocks[yy][xPos].dependsToArea=false;
					
				}	
			}else{
				for (int yy=yPos;yy>3;yy--) {
					if(Level.blocks[yy][xPos].type==99){
						Level.blocks[yy][xPos].type=0;
						
					}	
					Level.blocks[yy][xPos].dependsToArea=false;
					
				}
			}	
		}
		// The walker's current cell is always emptied, so the path never holds a block, an item or
		// a monster.
		cleanBlock(Level.blocks[yPos][xPos]);Level.blocks[yPos][xPos].dependsToArea=false;
		// only every second column may change the row of the way
		if(!lock){lock=true;}else{lock=false;continue;}
		int yto=0;int ybo=0;
		
		// yto counts the consecutive open or type-1 cells directly above the walker, and ybo
		// counts those below; solid and type-2 cells end a run. Example: with rows 10 and 9 open
		// above row 11 and row 12 solid, yto=2 and ybo=0, so the walker climbs to row 9.
		while(Level.blocks[yPos-yto-1][xPos].type==0||Level.blocks[yPos-yto-1][xPos].type==1)			{if(yPos-yto-1>0)yto++;}
		while(Level.blocks[yPos+ybo+1][xPos].type==0||Level.blocks[yPos+ybo+1][xPos].type==1)			{if(yPos+ybo+1<Level.levelSizeY-1)ybo++;}
		// Ties, including 0 against 0, go upward. Every cell passed is emptied and marked way so
		// the path stays walkable.
		if(yto>=ybo){
			for (int i=0;i<=yto;i++){Level.blocks[yPos-i][xPos].way=true;cleanBlock(Level.blocks[yPos-i][xPos]);Level.blocks[yPos-i][xPos].dependsToArea=false;}
			yPos-=yto;
		}else{
			for (int i=0;i<=ybo;i++){Level.blocks[yPos+i][xPos].way=true;cleanBlock(Level.blocks[yPos+i][xPos]);Level.blocks[yPos+i][xPos].diamant=false;}
			yPos+=ybo;
		}	
		// When neither side has an open run, the walker digs one row itself: down when it is on or
		// above the start row, up when it is below.
		if(yto==0&&ybo==0){
			if(yPos<=startPlayerPosY )				{
				yPos++;
			}else{
				yPos--;
			}
			cleanBlock(Level.blocks[yPos][xPos]);Level.blocks[yPos][xPos].dependsToArea=false;Level.blocks[yPos][xPos].way=true;
		}
		
	}
	// Clears columns levelSizeX-7 and levelSizeX-6 on the walker's last row so the path reaches
	// the connecting column.
	for (int xPos=Level.levelSizeX-7;xPos<Level.levelSizeX-5;xPos++) {
		Level.blocks[yPos][xPos].way=true;cleanBlock(Level.blocks[yPos][xPos]);Level.blocks[yPos][xPos].dependsToArea=false;
	}
	// Walks column levelSizeX-5 row by row toward the start row, emptying each cell, so the path
	// ends on the row that holds the next-level stairs.
	while(Level.startPlayerPosY!=yPos){
		cleanBlock(Level.blocks[yPos][Level.levelSizeX-5]);Level.blocks[yPos][Level.levelSizeX-5].dependsToArea=false;Level.blocks[yPos][Level.levelSizeX-5].way=true;
		if(yPos<Level.startPlayerPosY)			{
			yPos++;
		}else{
			yPos--;
		}
	}	
	// Only marks way; these cells were opened at the top of the method.
	for (int xPos=Level.levelSizeX-5;xPos<Level.levelSizeX-1;xPos++) {
		Level.blocks[yPos][xPos].way=true;
	}	
	
}
/**
 * Both ends are inclusive, so randInt(0,100) has 101 outcomes and a test such as p>70 also catches
 * 100. A new Random is built on each call.
 */
public static int randInt(int min, int max) {
	return new Random().nextInt((max - min) + 1) + min;
}
/**
 * Same as generateMonster1 but always at full speed 1. h is the distance from the start cell plus
 * the level offset (level-1)*(level+31). Life is 4h plus the difficulty shift, and damage is 1
 * plus h/100 times the damage factor.
 */
public static Monster generateMonster1FullSpeed(int ix,int iy,Double h,int difficulty) {
	Monster monster=new Monster();
	monster.posX=ix;
	monster.posY=iy;
	monster.monsterID=getMonsterID();
	monster.type=1;
	monster.speedFactor=1;
		monster.setInitLive(h.intValue()*4+getDifficultyLifeFaktor(h.intValue(),difficulty));
		monster.damage= ((h.floatValue()/100))*getDifficultyDamageFaktor(difficulty)+1;
	return monster;
}

/**
 * Speed is h/200, capped at 0.5 plus the speed factor and raised to at least 0.3. Worked example
 * at difficulty 12 with h=100: speed 0.5, life 400-41 = 359, damage 1+1*(11/12), about 1.92.
 */
public static Monster generateMonster1(int ix,int iy,Double h,int difficulty) {
	Monster monster=new Monster();
	monster.posX=ix;
	monster.posY=iy;
	monster.monsterID=getMonsterID();
	monster.type=1;
		if((h.floatValue()/200)<=(0.5+getDifficultySpeedFaktor(difficulty))){monster.speedFactor=(h.floatValue()/200);}else{monster.speedFactor=0.5f+getDifficultySpeedFaktor(difficulty);}
		if(monster.speedFactor<0.3f)monster.speedFactor=0.3f;
		monster.setInitLive(h.intValue()*4+getDifficultyLifeFaktor(h.intValue(),difficulty));
		monster.damage=1+ ((h.floatValue()/100))*getDifficultyDamageFaktor(difficulty);
	return monster;
}

/**
 * Type 2 scales with h/400 instead of h/200, so at the same distance it is slower and hits softer
 * than type 1. Its speed is capped at 0.4 plus the speed factor and has no lower bound.
 */
private static Monster generateMonster2(int ix,int iy,Double h,int difficulty) {
	Monster monster=new Monster();
	monster.posX=ix;
	monster.posY=iy;
	monster.monsterID=getMonsterID();
	monster.type=2;
	monster.damage=1+ (h.floatValue()/400)*getDifficultyDamageFaktor(difficulty);
	if((h.floatValue()/400)<=(0.4+getDifficultySpeedFaktor(difficulty))){monster.speedFactor=(h.floatValue()/400);}else{monster.speedFactor=0.4f+getDifficultySpeedFaktor(difficulty);}
	monster.setInitLive(h.intValue()*4+getDifficultyLifeFaktor(h.intValue(),difficulty));
	return monster;
}
/**
 * Type 3 moves at a fixed 0.2 and gets twice the life of type 1: 8h plus the difficulty shift.
 */
private static Monster generateMonster3(int ix,int iy,Double h,int difficulty) {
	Monster monster=new Monster();
	monster.posX=ix;
	monster.posY=iy;
	monster.monsterID=getMonsterID();
	monster.type=3;
	monster.damage=1+(h.floatValue()/200) *getDifficultyDamageFaktor(difficulty);
	monster.speedFactor=0.2f;
	monster.setInitLive(h.intValue()*8+getDifficultyLifeFaktor(h.intValue(),difficulty));
	return monster;
}
/**
 * Type 4 does not move (speedFactor 0). The h/200 rule with the 0.3 floor sets its shooting speed
 * instead.
 */
public static Monster generateMonster4(int ix,int iy,Double h,int difficulty) {
	Monster monster=new Monster();
	monster.posX=ix;
	monster.posY=iy;
	monster.monsterID=getMonsterID();
	monster.type=4;
	monster.damage=1+(h.floatValue()/200)*getDifficultyDamageFaktor(difficulty);
	monster.speedFactor=0;
	if((h.floatValue()/200)<=(0.5+getDifficultySpeedFaktor(difficulty))){monster.speedFactorShoot=(h.floatValue()/200);}else{monster.speedFactorShoot=0.5f+getDifficultySpeedFaktor(difficulty);}
	if(monster.speedFactorShoot<0.3f)monster.speedFactorShoot=0.3f;
	monster.setInitLive(h.intValue()*4+getDifficultyLifeFaktor(h.intValue(),difficulty));
	return monster;
}
/**
 * Builds a 9-row strip that is level+38 cells wide. Each cell rolls randInt(0,100): 97 to 99 give
 * a type-2 power-up block, 71 to 96 and 100 give solid, and 31 to 70 give a breakable type-1 block
 * that may hold gold, a diamond or a heart. 21 to 30 give an open cell with a type-4 monster when
 * it lies more than 6 cells from the start, and 0 to 20 give solid.
 */
private static void generateLevelMode3(int difficulty,int level) {
	Level.levelSizeX=level+38;
	Level.levelSizeY=9;
	Level.blocks=new Block[Level.levelSizeY][Level.levelSizeX];
	Level.startPlayerPosX=2;  
	Level.startPlayerPosY=Level.levelSizeY/2;
	
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		for (int iy=0;iy<Level.levelSizeY;iy++) {
			int hx= ix-Level.startPlayerPosX;
			int hy = iy-Level.startPlayerPosY;
			Double h = Math.sqrt(hx*hx+hy*hy);
			double hOrginal=h;
			// Adds the level offset (level-1)*(level+31): 0 on level 1, 33 on level 2, 68 on level
			// 3. Block condition and monster strength therefore rise with the level, while
			// hOrginal keeps the plain distance for spawn checks.
			h+=((level-1)*(level+31));
			
			Block block=new Block();
			block.type=0;
			
			int p = randInt(0,100);
											// p2 runs from 0 to 3, so one roll in four gives a
											// type-2 block with no power-up.
											if(p==99||p==98||p==97){block.setCondition(h.intValue()*1.5f);block.type=2;
											int p2 = randInt(0,3);
												if(p2==0)block.ice=true;else
												if(p2==1)block.schild=true;else
												if(p2==2)block.power=true;
											}
											else	
											if(p>70){block.type=99;	block.setCondition(999999);}
											else
												if(p>30){
													block.type=1;
													 
													
													block.setCondition(h.intValue()*1.5f);
													 
													
													
													// g1 == 1, one roll in five, puts 0 to level+9 gold
													// in the block. g1 == 2 gives a diamond for g of 0
													// or 1, a heart for g of 2 to 5, and nothing for
													// other g values.
													int g1 = randInt(0,4);
													if(g1==1){
														 
														 
														int g = randInt(0,level+9);
														 
														block.gold=g;
													}else if(g1==2){
														
														int g = randInt(0,10);
														if(g==0||g==1){
															block.diamant=true;
														}else if(g==2||g==3||g==4||g==5){
															block.herz=true;}
														
													}
														
												}else 
													if(p>20){	
														 // Monsters are placed only more than 6 cells from
														 // the start cell.
														 if(hOrginal>6){ block.monsters.add(generateMonster4(ix,iy,h,difficulty)); }
													}else {block.type=99;	block.setCondition(999999);}
																																							
																																				
																																			
														
			Level.blocks[iy][ix]=block;
		}	
	}		
	
 					   // The order matters. Stairs and border replace cells outright and must
 					   // exist before generateLevelWay, whose scans stop at solid cells.
 					   // generateBorderInfo comes last because it reads the final cell types.
 					   Level.generateLevelStairs();	
				       Level.generateLevelBorder();
				       Level.generateLevelWay();
				       Level.generateBorderInfo();
					 
}
/**
 * Arena used for every fifth level: a fixed 15 by 13 grid whose rolls make no solid cells. Rolls
 * above 70 give plain type-1 blocks, 97 to 99 give power-up blocks carrying Settings counts, and
 * 21 to 30 give type-1 monsters. 31 to 70 give type-1 blocks where four in five hold 0 to level+9
 * gold and the rest may hold a diamond (g of 0 or 1 out of 0 to 6) or a heart (g of 2 to 5).
 */
private static void generateLevelMode2(int difficulty,int level) {
	Level.levelSizeX=15;
	Level.levelSizeY=13;
	Level.blocks=new Block[Level.levelSizeY][Level.levelSizeX];
	Level.startPlayerPosX=2;  
	Level.startPlayerPosY=Level.levelSizeY/2;
	
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		for (int iy=0;iy<Level.levelSizeY;iy++) {
			int hx= ix-Level.startPlayerPosX;
			int hy = iy-Level.startPlayerPosY;
			Double h = Math.sqrt(hx*hx+hy*hy);
			double hOrginal=h;
			h+=((level-1)*(level+31));
			Block block=new Block();
			block.type=0;
			// Marks the middle row as the way trail across the arena.
			if(iy==Level.levelSizeY/2)block.way=true;
			int p = randInt(0,100);
										if(p==99||p==98||p==97)	{block.setCondition(h.intValue()*1.5f);block.type=2;				
											 
											int p2 = randInt(0,3);
												if(p2==0){block.ice=true;block.ultiCount=Settings.iceGetCount;}else
												if(p2==1){block.schild=true;block.ultiCount=Settings.schildGetCount;}else
												if(p2==2){block.power=true;block.ultiCount=Settings.powerGetCount;}
	
										}		else	
										
											if(p>70){
												block.type=1;
												block.setCondition(h.intValue()*1.5f);
												}else
												if(p>30){	
													block.type=1;
													block.setCondition(h.intValue()*1.5f);
													 
													
													
													int g1 = randInt(0,4);
													if(g1==0||g1==1||g1==2||g1==3){
														 
														 
														int g = randInt(0,level+9);
														 
														block.gold=g;
													}else {
														if(g1==4){
														int g = randInt(0,6);
														if(g==0||g==1){
															block.diamant=true;
														}else if(g==2||g==3||g==4||g==5){
															block.herz=true;}
														}
													}
														
												}else 
													if(p>20){
														if(hOrginal>6)  { block.monsters.add(generateMonster1(ix,iy,h,difficulty)); }
													}						
				// Replaces the rolled cell just below the start with an empty info cell and clears
				// its loot, so the info icon stands alone.
				if(ix==2&&iy==startPlayerPosY+1){
					block.type=0;block.view=true;block.info=true;block.infoText=InfoText.levelInfo5;
					block.gold=0;block.diamant=false;block.herz=false;
				}								
																																					
																																				
														
			Level.blocks[iy][ix]=block;
		}	
	}				
					   Level.generateLevelStairs();	
					   Level.generateLevelBorder();
					   // generateLevelStairs does not mark the open cells inside the stairs, so
					   // these two are marked way here.
					   Level.blocks[startPlayerPosY][2].way=true;Level.blocks[startPlayerPosY][levelSizeX-3].way=true;
					   // cleanLevel turns anything the flood fill from the start cannot reach into
					   // solid cells. Border keys are then computed from the final types.
					   Level.cleanLevel();
					   Level.generateBorderInfo();
					 
}
 
/**
 * Entry point for cave levels. Level 0 builds the tutorial, multiples of 5 build the arena, and
 * every other level builds a 25-row cave level+38 columns wide. The cave is split into sections of
 * level+30 columns, each opening with a small room. After the dice fill, a walker carves the way,
 * loot pockets are walled in on levels above 2, and cleanLevel removes unreachable cells.
 */
private static void generateLevelMode1(int difficulty,int level) {
	// Player values are reset only when level 1 is generated.
	if(level==1) Player.initPlayerValues(); 
	if(level==0) {Tutorial.createTutorial(difficulty);}	
		else if(level%5==0) {generateLevelMode2(difficulty,level);}
	else{
	
	Level.levelSizeX=level+38;
	Level.levelSizeY=25;
	Level.blocks=new Block[Level.levelSizeY][Level.levelSizeX];
	Level.startPlayerPosX=2;  
	Level.startPlayerPosY=Level.levelSizeY/2;  
	// Fills the whole grid with solid cells first. The loop below rewrites only rows 5 to
	// levelSizeY-6, so the top and bottom five rows stay solid.
	for (int ix=0;ix<Level.levelSizeX;ix++) { for (int iy=0;iy<Level.levelSizeY;iy++) { Block block= new Block();block.type=99;blocks[iy][ix]=block;  }	}
	int modu=0;
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		// modu counts the sections passed. On level 1, sections are 31 columns wide, so column 31
		// starts section 1 with xa=31 and xb=37, while section 0 is the spawn room in columns 1 to
		// 6.
		if(ix%(level+30)==0&&ix!=0){modu++;}
		int xa=0+(level+30)*modu;
		int xb=levelStart+((level+30)*modu);
		if(modu>0){xb--;}
		// With 25 rows, ya=10 and yb=14, so rooms use rows 11 to 13 with the start row 12 in the
		// middle.
		int  ya=Level.levelSizeY/2-2;
		int  yb=Level.levelSizeY/2+2;
	for (int iy=5;iy<Level.levelSizeY-5;iy++) {					
 			
 			

			int hx= ix-Level.startPlayerPosX;
			int hy = iy-Level.startPlayerPosY;
			Double h = Math.sqrt(hx*hx+hy*hy);
			double hOrginal=h;
			h+=((level-1)*(level+31));
			
			Block block=new Block();
			block.type=0;
			// Turns the left and right edge columns solid; the top and bottom edges are already
			// solid from the prefill.
			if (ix==0||ix==Level.levelSizeX-1||iy==0||iy==Level.levelSizeY-1) {
				block.type=99;
				block.setCondition(999999);
			}else
				
				if (ix==1&&iy==ya+2){
					// ya+2 is the start row. These branches build the down stairs in column 1,
					// their solid guards, and the info cell one row below the start in column 2,
					// whose text depends on the level.
					block.type=0;block.stairsD=true;block.view=true;block.way=true;
				}else 
				if (ix==1&&(iy==ya+1||iy==ya+3)){
					block.type=99;block.setCondition(999999);
				}else 
					if(ix==2&&iy==ya+3){
						  block.view=true;block.type=0;
						  if(level==1){block.info=true;block.infoText=InfoText.levelInfo1;}else   
						 if(level==2){}else  
						 if(level==3){block.info=true;block.infoText=InfoText.levelInfo3;}else   
						 if(level==4||level%2==0){block.info=true;block.infoText=InfoText.levelInfo4;}
			  }else 
					if (ix==levelSizeX-3&&iy==ya+3){ 
						// This cell next to the right-hand stairs column gets an info text only on
						// level 1.
						block.view=true;block.type=0;
						 if(level==1){block.info=true;block.infoText=InfoText.levelInfo11;}
					}else		
					if(ix>xa&&ix<xb&&iy>ya&&iy<yb){
						       // Inside a section room the cell is open, and it is revealed only
						       // in the spawn room.
						       block.type=0;
							   if(modu==0)block.view=true;
							   
							   // On even levels above 3, every room after the first gets a type-5
							   // monster three columns in, on the start row.
							   if(ix==xa+3&&iy==ya+2&&modu>0&&level>3&&level%2==0){
								   Monster monster=new Monster();
									monster.posX=ix;
									monster.posY=iy;
									monster.monsterID=getMonsterID();
									monster.type=5;
										if(h.floatValue()/200<=(0.4+getDifficultySpeedFaktor(difficulty))){monster.speedFactor=(h.floatValue()/200);}else{monster.speedFactor=0.4f+getDifficultySpeedFaktor(difficulty);}
										if(monster.speedFactor<0.3f)monster.speedFactor=0.3f;
										// Type 5 gets 10h life plus the difficulty shift.
										monster.setInitLive(h.intValue()*10+getDifficultyLifeFaktor(h.intValue(),difficulty));
										monster.damage=1+ ((h.floatValue()/100))*getDifficultyDamageFaktor(difficulty);
										if (!disableMonster) block.monsters.add(monster);
							   }
							   
					}else
						if (ix==xa+6&&iy==ya+2&&modu>0){
							// The right wall of each later room holds next-level stairs on the
							// start row, with solid cells above and below.
							block.type=0;block.stairsN=true;block.view=true;block.way=true;
						}else 
						if (ix==xa+6&&(iy==ya+1||iy==ya+3)&&modu>0){
							block.type=99;block.setCondition(999999);
						}else {
			 
			// Dice for ordinary cells: 97 to 99 give a power-up block with a Settings count, 33 to
			// 96 and 100 give solid (flag dependsToArea set), with a type-2 monster for 92 to 96
			// after level 1. 24 to 32 give a type-1 block holding gold one time in three, and 0 to
			// 23 give open. The second test below adds monsters and loot to the open cells.
			int p = randInt(0,100);
				if(p==99||p==98||p==97){block.setCondition(h.intValue()*1.5f);block.type=2;
			 
				int p2 = randInt(0,3);
					if(p2==0){block.ice=true;block.ultiCount=Settings.iceGetCount;}else
					if(p2==1){block.schild=true;block.ultiCount=Settings.schildGetCount;}else
					if(p2==2){block.power=true;block.ultiCount=Settings.powerGetCount;}
				}else
				  if(p>32){	block = new Block(99);block.setCondition(999999);block.dependsToArea=true;
							if((p==96||p==95||p==94||p==93||p==92)&&level>1){
								 Monster monster=new Monster();
									monster.posX=ix;
									monster.posY=iy;
									monster.monsterID=getMonsterID();
									monster.type=2;
									monster.damage=1+ (h.floatValue()/400)*getDifficultyDamageFaktor(difficulty);
									if((h.floatValue()/400)<=(0.4+getDifficultySpeedFaktor(difficulty))){monster.speedFactor=(h.floatValue()/400);}else{monster.speedFactor=0.4f+getDifficultySpeedFaktor(difficulty);}
									monster.setInitLive(h.intValue()*4+getDifficultyLifeFaktor(h.intValue(),difficulty));
									if (!disableMonster&&hOrginal>6) block.monsters.add(monster);
							}
					  
				  }else	if(p>23){
						block.setCondition(h.intValue()*1.5f);block.type=1;
						int  g1 =randInt(0,2) ; 
						if(g1==1){ int g = randInt(0,level+9);  block.gold=g;}
						
				  }else {block.type=0;}
				
				
					   
				
				// Rolls 0 to 7 also place a type-1 monster, 9 a type-3 after level 5, 10 to 11 a
				// diamond, 12 to 15 a heart, and 16 to 18 a type-4 after level 1. Every monster
				// needs a distance over 6 and disableMonster off.
				if(p<8){ 
					  Monster monster=new Monster();
						monster.posX=ix;
						monster.posY=iy;
						monster.monsterID=getMonsterID();
						monster.type=1;
						if(h.floatValue()/200<=(0.5+getDifficultySpeedFaktor(difficulty))){monster.speedFactor=(h.floatValue()/200);}else{monster.speedFactor=0.5f+getDifficultySpeedFaktor(difficulty);}
						if(monster.speedFactor<0.3f)monster.speedFactor=0.3f;
						monster.setInitLive(h.intValue()*4+getDifficultyLifeFaktor(h.intValue(),difficulty));
						monster.damage=1+ ((h.floatValue()/100))*getDifficultyDamageFaktor(difficulty);
						if (!disableMonster&&hOrginal>6) block.monsters.add(monster);
				}else if(p==9&&level>5){
					  Monster monster=new Monster();monster.posX=ix;monster.posY=iy;monster.monsterID=getMonsterID();
						monster.type=3;monster.damage=1+(h.floatValue()/200) *getDifficultyDamageFaktor(difficulty);
						monster.speedFactor=0.2f;monster.setInitLive(h.intValue()*8+getDifficultyLifeFaktor(h.intValue(),difficulty));
						if (!disableMonster&&hOrginal>6) block.monsters.add(monster);
				}else  if(p==10||p==11){ 
							block.diamant=true; 
				}else  if(p==12||p==13||p==14||p==15){
							 block.herz=true;
				}else  if((p==16||p==17||p==18)&&level>1){
					 Monster monster=new Monster();monster.posX=ix;monster.posY=iy;monster.monsterID=getMonsterID();
						monster.type=4;monster.damage=1+(h.floatValue()/200)*getDifficultyDamageFaktor(difficulty);
						monster.speedFactor=0;
						if((h.floatValue()/200)<=(0.5+getDifficultySpeedFaktor(difficulty))){monster.speedFactorShoot=(h.floatValue()/200);}else{monster.speedFactorShoot=0.5f+getDifficultySpeedFaktor(difficulty);}
						if(monster.speedFactorShoot<0.3f)monster.speedFactorShoot=0.3f;
						monster.setInitLive(h.intValue()*4+getDifficultyLifeFaktor(h.intValue(),difficulty));
						if (!disableMonster&&hOrginal>6) block.monsters.add(monster);
				}
				
			   }
		Level.blocks[iy][ix]=block;
	}
							
	}
	// Same walker as generateLevelWay, but shafts open at every column that is a multiple of 14.
	int yPos=Level.startPlayerPosY;
	
	boolean lock=false;
	for (int xPos=startPlayerPosX;xPos<Level.levelSizeX-6;xPos++) {
		Level.blocks[yPos][xPos].way=true;
		if(xPos<startPlayerPosX+5) continue;
		// On levels above 2 the shaft also ends in a walled pocket three cells wide next to the
		// far edge. It holds five type-1 monsters at its centre, a type-4 on each side, and
		// levelN*10 gold on the edge row. Solid walls stand two columns out, and a type-1 block
		// plugs the entrance row of the shaft.
		if(xPos%14==0){
			if(yPos<Level.levelSizeY/2){
				for (int yy=yPos;yy<Level.levelSizeY-4;yy++) {
					if(Level.blocks[yy][xPos].type==99){
						Level.blocks[yy][xPos].type=0;
						
					}	
					
					Level.blocks[yy][xPos].dependsToArea=false;
				} 	
				if(levelN>2){Level.blocks[Level.levelSizeY-2][xPos-1].type=0;Level.blocks[Level.levelSizeY-2][xPos].type=0;Level.blocks[Level.levelSizeY-2][xPos+1].type=0;Level.blocks[Level.levelSizeY-3][xPos-1].type=0;Level.blocks[Level.levelSizeY-3][xPos].type=0;Level.blocks[Level.levelSizeY-3][xPos+1].type=0;Level.blocks[Level.levelSizeY-4][xPos-1].type=0;Level.blocks[Level.levelSizeY-4][xPos].type=0;Level.blocks[Level.levelSizeY-4][xPos+1].type=0;	
				Level.blocks[Level.levelSizeY-5][xPos].type=1;	
								// Pocket monsters are scaled as if 10 cells from the start of this
								// level, adding 10 to the level offset.
								double h = ((level-1)*(level+31))+10;
								for (int i=0;i<5;i++) {
									Monster m=generateMonster1(xPos,Level.levelSizeY-3,h,difficulty);Level.blocks[Level.levelSizeY-3][xPos].monsters.add(m);
								}
								Level.blocks[Level.levelSizeY-4][xPos-1].monsters.add(generateMonster4(xPos-1,Level.levelSizeY-4,h,difficulty));
								Level.blocks[Level.levelSizeY-4][xPos+1].monsters.add(generateMonster4(xPos+1,Level.levelSizeY-4,h,difficulty));
								Level.blocks[Level.levelSizeY-2][xPos].gold=levelN*10;
								Level.blocks[Level.levelSizeY-2][xPos+2].type=99;Level.blocks[Level.levelSizeY-3][xPos+2].type=99;Level.blocks[Level.levelSizeY-4][xPos+2].type=99;Level.blocks[Level.levelSizeY-5][xPos+2].type=99;Level.blocks[Level.levelSizeY-2][xPos-2].type=99;Level.blocks[Level.levelSizeY-3][xPos-2].type=99;Level.blocks[Level.levelSizeY-4][xPos-2].type=99;Level.blocks[Level.levelSizeY-5][xPos-2].type=99;Level.blocks[Level.levelSizeY-5][xPos+1].type=99;Level.blocks[Level.levelSizeY-5][xPos-1].type=99;
										 
				Level.blocks[Level.levelSizeY-5][xPos-1].monsters.clear();
				Level.blocks[Level.levelSizeY-5][xPos].monsters.clear();
				Level.blocks[Level.levelSizeY-5][xPos+1].monsters.clear();
				}
			}else{
				for (int yy=yPos;yy>4;yy--) {
					if(Level.blocks[yy][xPos].type==99){
						Level.blocks[yy][xPos].type=0;
						
					}	
					Level.blocks[yy][xPos].dependsToArea=false;
					
				}	 
				
				// Mirror of the pocket at rows 2 to 4 for shafts that go up, plugged at row 5.
				if(levelN>2){
					Level.blocks[2][xPos-1].type=0;Level.blocks[2][xPos].type=0;Level.blocks[2][xPos+1].type=0;
					Level.blocks[3][xPos-1].type=0;Level.blocks[3][xPos].type=0;Level.blocks[3][xPos+1].type=0;
					Level.blocks[4][xPos-1].type=0;Level.blocks[4][xPos].type=0;Level.blocks[4][xPos+1].type=0;	
							Level.blocks[5][xPos].type=1;	
								double h = ((level-1)*(level+31))+10;
								for (int i=0;i<5;i++) {
									Monster m=generateMonster1(xPos,3,h,difficulty);Level.blocks[3][xPos].monsters.add(m);
								}
								Level.blocks[4][xPos-1].monsters.add(generateMonster4(xPos-1,4,h,difficulty));
								Level.blocks[4][xPos+1].monsters.add(generateMonster4(xPos+1,4,h,difficulty));
								Level.blocks[2][xPos].gold=levelN*10;
								Level.blocks[2][xPos+2].type=99;Level.blocks[3][xPos+2].type=99;Level.blocks[4][xPos+2].type=99;Level.blocks[5][xPos+2].type=99;Level.blocks[2][xPos-2].type=99;Level.blocks[3][xPos-2].type=99;Level.blocks[4][xPos-2].type=99;Level.blocks[5][xPos-2].type=99;Level.blocks[5][xPos+1].type=99;Level.blocks[5][xPos-1].type=99;
										 
								Level.blocks[5][xPos-1].monsters.clear();
								Level.blocks[5][xPos].monsters.clear();
								Level.blocks[5][xPos+1].monsters.clear();
				
				}
				
			}
		}
		
		cleanBlock(Level.blocks[yPos][xPos]);Level.blocks[yPos][xPos].dependsToArea=false;
		if(!lock){lock=true;}else{lock=false;continue;}
		int yto=0;int ybo=0;
		
		// Same run measuring as in generateLevelWay. The border and the solid top and bottom rows
		// end each scan.
		while(Level.blocks[yPos-yto-1][xPos].type==0||Level.blocks[yPos-yto-1][xPos].type==1)			{if(yPos-yto-1>0)yto++;}
		while(Level.blocks[yPos+ybo+1][xPos].type==0||Level.blocks[yPos+ybo+1][xPos].type==1)			{if(yPos+ybo+1<Level.levelSizeY-1)ybo++;}
		if(yto>=ybo){
			for (int i=0;i<=yto;i++){Level.blocks[yPos-i][xPos].way=true;cleanBlock(Level.blocks[yPos-i][xPos]);Level.blocks[yPos-i][xPos].dependsToArea=false;}
			yPos-=yto;
		}else{
			for (int i=0;i<=ybo;i++){Level.blocks[yPos+i][xPos].way=true;cleanBlock(Level.blocks[yPos+i][xPos]);Level.blocks[yPos+i][xPos].diamant=false;}
			yPos+=ybo;
		}	
		if(yto==0&&ybo==0){
			if(yPos<=startPlayerPosY )				{
				yPos++;
			}else{
				yPos--;
			}
			cleanBlock(Level.blocks[yPos][xPos]);Level.blocks[yPos][xPos].dependsToArea=false;Level.blocks[yPos][xPos].way=true;
		}
		
	}
	for (int xPos=Level.levelSizeX-7;xPos<Level.levelSizeX-5;xPos++) {
		Level.blocks[yPos][xPos].way=true;cleanBlock(Level.blocks[yPos][xPos]);Level.blocks[yPos][xPos].dependsToArea=false;
	}
	while(Level.startPlayerPosY!=yPos){
		cleanBlock(Level.blocks[yPos][Level.levelSizeX-5]);Level.blocks[yPos][Level.levelSizeX-5].dependsToArea=false;Level.blocks[yPos][Level.levelSizeX-5].way=true;
		if(yPos<Level.startPlayerPosY)			{
			yPos++;
		}else{
			yPos--;
		}
	}	
	for (int xPos=Level.levelSizeX-5;xPos<Level.levelSizeX-1;xPos++) {
		Level.blocks[yPos][xPos].way=true;
	}
	
		 
		
				
			 
	// Cells left unreachable become solid and lose their loot and monsters before border keys are
	// computed.
	Level.cleanLevel();
	Level.generateBorderInfo();
				
	}
	
 
}
/**
 * Fills the current grid size without reallocating it, using Math.random rolls from 0 to 99 and
 * local monster ids counted from 0 instead of getMonsterID. Rooms repeat every 30 columns, each
 * framed by type-1 blocks of condition 20, and rooms after the first hold a life pickup.
 */
private static void generateLevelMode1alt() {
	startPlayerPosX=4;  
	startPlayerPosY=Level.levelSizeY/2;  
	int monsterID=0;
	int modu=0;
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		if(ix%30==0&&ix!=0){modu++;}
		int xa=0+30*modu;
		int xb=levelStart+(30*modu);
		if(modu>0){xb--;}
		int  ya=Level.levelSizeY/2-4;
		int  yb=Level.levelSizeY/2+4;
	for (int iy=0;iy<Level.levelSizeY;iy++) {					
 			
 			

			int hx= ix-startPlayerPosX;
			int hy = iy-startPlayerPosY;
			Double h = Math.sqrt(hx*hx+hy*hy);
			Block block=new Block();
			block.type=0;
			if (ix==0||ix==levelSizeX-1||iy==0||iy==levelSizeY-1) {
				block.type=99;
				block.setCondition(999999);
			}else
				if(ix>xa&&ix<xb&&iy>ya&&iy<yb){
						 block.type=0;
							   if(ix==xa+3&&iy==ya+4&&modu>0) block.life=true;
							   
							   
							 
					}else
				if(ix==xa&&iy>=ya&&iy<=yb||ix==xb&&iy>=ya&&iy<=yb||iy==ya&&ix>=xa&&ix<=xb||iy==yb&&ix>=xa&&ix<=xb){
								block.setCondition(20);
								block.type=1;
							   
							   
							 
					}else {		 
			int p = (int)(Math.random() * 100) + 0;
			
				if(p==99||p==98||p==97){block.setCondition(100);block.type=2;
				// p2 runs from 0 to 4, so two rolls in five give a power-up block with nothing in
				// it.
				int p2 = (int)(Math.random() * 5) + 0;
					if(p2==0)block.ice=true;else
					if(p2==1)block.schild=true;else
					if(p2==2)block.power=true;
				}else
				if(p>90-(Math.abs((iy-(levelSizeY/2))*4))&&iy!=levelSizeY/2){	 block = new Block(99);block.setCondition(999999);block.dependsToArea=true;
							if((p==96||p==95)&&h.intValue()>30){
								Monster monster=new Monster();
								monster.posX=ix;
								monster.posY=iy;
								monster.monsterID=monsterID;
								monster.type=2;
								monster.damage=1+ (h.floatValue()/200);
								if(h.floatValue()/400<=0.4){monster.speedFactor=h.floatValue()/400;}else{monster.speedFactor=0.4f;}
								monster.setInitLive(h.intValue()*4);
								block.monsters.add(monster);
								monsterID++;
							}
					  
				  }else	if(p>40){
						block.setCondition(h.intValue()*1.5f);block.type=1;
						
				  }else {block.type=0;}
				
				// Type-3 monsters need more than 60 cells of distance and type-2 monsters more
				// than 30. These monsters use the raw distance with no level offset or difficulty.
				if(p==18&&h.intValue()>60){
					 Monster monster=new Monster();
					monster.posX=ix;
					monster.posY=iy;
					monster.monsterID=monsterID;
					monster.type=3;
					monster.damage=1+(h.floatValue()/50) ;
					monster.speedFactor=0.15f;
					monster.setInitLive(h.intValue()*5);
					block.monsters.add(monster);
					monsterID++;
				}else
				if(p<8){ 
					  Monster monster=new Monster();
						monster.posX=ix;
						monster.posY=iy;
						monster.monsterID=monsterID;
						monster.type=1;
						monster.speedFactor=0.5f;
						monster.setInitLive(h.intValue()*4);
						monster.damage=1+ (h.floatValue()/100);
						block.monsters.add(monster);
						monsterID++;
				}else	if(p==19){
							block.diamant=true;
				}else	if(p==20||p==21||p==22){
							block.herz=true;
				}
				
			   }
		blocks[iy][ix]=block;
	}
							
	} 
	cleanLevel();
}
/**
 * Same layout as generateLevelMode1alt with a steeper solid gradient of 5 per row and stronger
 * monsters. Type 1 runs at speed 0.9 with life 5h, and type 2 appears for any roll above 92 in
 * solid cells past 30 cells.
 */
private static void generateLevelMode2() {
	startPlayerPosX=4;  
	startPlayerPosY=Level.levelSizeY/2;  
	int monsterID=0;
	int modu=0;
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		if(ix%30==0&&ix!=0){modu++;}
		int xa=0+30*modu;
		int xb=levelStart+(30*modu);
		if(modu>0){xb--;}
		int  ya=Level.levelSizeY/2-4;
		int  yb=Level.levelSizeY/2+4;
	for (int iy=0;iy<Level.levelSizeY;iy++) {					
 			
 			

			int hx= ix-startPlayerPosX;
			int hy = iy-startPlayerPosY;
			Double h = Math.sqrt(hx*hx+hy*hy);
			Block block=new Block();
			block.type=0;
			if (ix==0||ix==levelSizeX-1||iy==0||iy==levelSizeY-1) {
				block.type=99;
				block.setCondition(999999);
			}else if(ix>xa&&ix<xb&&iy>ya&&iy<yb){
						 block.type=0;
							   if(ix==xa+3&&iy==ya+4&&modu>0) block.life=true;
							  
							 
					}else
				if(ix==xa&&iy>=ya&&iy<=yb||ix==xb&&iy>=ya&&iy<=yb||iy==ya&&ix>=xa&&ix<=xb||iy==yb&&ix>=xa&&ix<=xb){
								block.setCondition(20);
								block.type=1;
							   
							   
							 
					}else {		 
			int p = (int)(Math.random() * 100) + 0;
			
				if(p==99||p==98||p==97){block.setCondition(100);block.type=2;
				int p2 = (int)(Math.random() * 5) + 0;
					if(p2==0)block.ice=true;else
					if(p2==1)block.schild=true;else
					if(p2==2)block.power=true;
				}else
				if(p>90-(Math.abs((iy-(levelSizeY/2))*5))&&iy!=levelSizeY/2){	 block = new Block(99);block.setCondition(999999);block.dependsToArea=true;
							if((p>92)&&h.intValue()>30){
								Monster monster=new Monster();
								monster.posX=ix;
								monster.posY=iy;
								monster.monsterID=monsterID;
								monster.type=2;
								monster.damage=1+ (h.floatValue()/100);
								if(h.floatValue()/400<=0.8){monster.speedFactor=h.floatValue()/400;}else{monster.speedFactor=0.8f;}
								monster.setInitLive(h.intValue()*4);
								block.monsters.add(monster);
								monsterID++;
							}
					  
				  }else	if(p>40){
						block.setCondition(h.intValue()*1.5f);block.type=1;
						
				  }else {block.type=0;}
				
				
				
			
				
				if(p<8){ 
					  Monster monster=new Monster();
						monster.posX=ix;
						monster.posY=iy;
						monster.monsterID=monsterID;
						monster.type=1;
						monster.speedFactor=0.9f;
						monster.setInitLive(h.intValue()*5);
						monster.damage=1+ (h.floatValue()/70);
						block.monsters.add(monster);
						monsterID++;
				}else	if(p==18&&h.intValue()>60){
					Monster monster=new Monster();
					monster.posX=ix;
					monster.posY=iy;
					monster.monsterID=monsterID;
					monster.type=3;
					monster.damage=1+ (h.floatValue()/50);
					monster.speedFactor=0.15f;
					monster.setInitLive(h.intValue()*8);
					block.monsters.add(monster);
					monsterID++;
				}else	if(p==19||p==23){
					block.diamant=true;
				}else	if(p==20||p==21||p==22||p==24){
					block.herz=true;
				}
				
			   }
		blocks[iy][ix]=block;
	}
							
	} 
	 
	cleanLevel();
}
/**
 * Builds the 50 by 50 gold mine. Here xa and xb hold rows 22 and 28, while ya and yb hold columns
 * 0 and levelStart. The spawn room therefore covers columns 1 to 6 and rows 23 to 27, with the
 * down stairs in column 1, row 25.
 */
private static void generateLevelMode10  () {
	Level.levelSizeX=50;
	Level.levelSizeY=50;
	Level.blocks=new Block[Level.levelSizeY][Level.levelSizeX]; Level.startPlayerPosX=4;  
	Level.startPlayerPosY=Level.levelSizeY/2;  
	int monsterID=0;
	for (int ix=0;ix<Level.levelSizeX;ix++) {
	for (int iy=0;iy<Level.levelSizeY;iy++) {					
			
			int ya=0;
			int yb=levelStart;		  
			int  xa=Level.levelSizeY/2-3;
			int  xb=Level.levelSizeY/2+3;
			int hx= ix-startPlayerPosX;
			int hy = iy-startPlayerPosY;
			Double h = Math.sqrt(hx*hx+hy*hy);
			Block block=new Block();
			block.type=0;
			if (ix==0||ix==levelSizeX-1||iy==0||iy==levelSizeY-1) {
				block.type=99;
				block.setCondition(999999);
			}else
			if (ix==1&&iy==xa+3){
				block.type=0;block.stairsD=true;block.view=true;
			}else 
			if (ix==1&&(iy==xa+2||iy==xa+4)){
				block.type=99;block.setCondition(999999);
			}else		
				if(ix>ya&&ix<yb&&iy>xa&&iy<xb){
						 block.type=0;
						
					}else
				if(ix==ya&&iy>=xa&&iy<=xb||ix==yb&&iy>=xa&&iy<=xb||iy==xa&&ix>=ya&&ix<=yb||iy==xb&&ix>=ya&&ix<=yb){
								block.setCondition(20);
								block.type=1;					   
					}else {		 
			// Rolls from 0 to 99: 97 to 99 give a power-up block, 61 to 96 solid, 41 to 60 a
			// type-1 block holding 0 to 8 gold for rolls 44 to 49, and 0 to 40 open. Rolls 10 to
			// 14 add a slow type-2 monster past 10 cells, and 0 to 7 a type-1 monster.
			int p = (int)(Math.random() * 100) + 0;
				if(p==99||p==98||p==97){block.setCondition(100);block.type=2;
				int p2 = (int)(Math.random() * 5) + 0;
					if(p2==0)block.ice=true;else
					if(p2==1)block.schild=true;else
					if(p2==2)block.power=true;
				}else
				if(p>60){	
					block.setCondition(999999);block.type=99;
				}else
				  if(p>40){
						block.setCondition(h.intValue()*1.5f);block.type=1;
					if(p==47||p==48||p==49||p==44||p==45||p==46){int g = (int)(Math.random() * 9) + 0; block.gold=g;}
				  }else {block.type=0;}
									if((p==10||p==11||p==12||p==13||p==14)&&h.intValue()>10){
										 		 // Life grows with the square of the distance. At 20
										 		 // cells a type-2 monster gets 2*400+100 = 900 and a
										 		 // type-1 monster gets 800.
										 		 Monster monster=new Monster();monster.posX=ix;monster.posY=iy;monster.monsterID=monsterID;monster.type=2;monster.damage=1+(h.floatValue()/50);monster.speedFactor=0.1f;monster.setInitLive(h.intValue()*h.intValue()*2+100);block.monsters.add(monster);monsterID++;
									}else
				if(p<8){ 
						Monster monster=new Monster();monster.posX=ix;monster.posY=iy;monster.monsterID=monsterID;monster.type=1;monster.speedFactor=0.8f;monster.damage=1+ (h.floatValue()/55);monster.setInitLive(h.intValue()*h.intValue()*2);block.monsters.add(monster);monsterID++;
											
				}
				
				
			   }
		blocks[iy][ix]=block;
	}
							
	} 
	 
	cleanLevel();
}
/**
 * Fills the current grid size with sections every 60 columns. Their rooms are walled by solid
 * cells except on the start row. Open cells come from rolls from 0 to 99, then two walkers run
 * from the start to the right edge before cleanLevel and a smoothing pass.
 */
private static void generateLevelMode20  () {
	startPlayerPosX=4;  
	startPlayerPosY=Level.levelSizeY/2;  
	int monsterID=0;
	int modu=0;
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		if(ix%60==0&&ix!=0){modu++;}
		int xa=0+60*modu;
		int xb=levelStart+(60*modu);
		if(modu>0){xb--;}
		int  ya=Level.levelSizeY/2-6;
		int  yb=Level.levelSizeY/2+6;
	for (int iy=0;iy<Level.levelSizeY;iy++) {					
 			
 			

			int hx= ix-startPlayerPosX;
			int hy = iy-startPlayerPosY;
			Double h = Math.sqrt(hx*hx+hy*hy);
			Block block=new Block();
			block.type=0;
			if (ix==0||ix==levelSizeX-1||iy==0||iy==levelSizeY-1) {
				block.type=99;
				block.setCondition(999999);
			}else
				if(ix>xa&&ix<xb&&iy>ya&&iy<yb){
						 block.type=0;
							   if(ix==xa+3&&iy==ya+6&&modu>0) block.life=true;
							   
							   
							 
					}else
				if(ix==xa&&iy>=ya&&iy<=yb||ix==xb&&iy>=ya&&iy<=yb||iy==ya&&ix>=xa&&ix<=xb||iy==yb&&ix>=xa&&ix<=xb){
								if(iy!=startPlayerPosY){
									block.type=99;
									block.setCondition(999999);
								}else{
									block.type=0;
								}
					}else {		 
			int p = (int)(Math.random() * 100) + 0;
			
				if(p>45){
					block.type=99;
					block.setCondition(999999);
				  }else	
					  if(p<7&&h.intValue()>8){
					  Monster monster=new Monster();
						monster.posX=ix;
						monster.posY=iy;
						monster.monsterID=monsterID;
						monster.type=1;
						monster.speedFactor=0.3f;
						monster.setInitLive(h.intValue()+30);
						monster.damage=1+ (h.floatValue()/100);
						block.monsters.add(monster);
						monsterID++;
				}else if(p==14||p==15||p==16||p==17&&h.intValue()>70){
					Monster monster=new Monster();
					monster.posX=ix;
					monster.posY=iy;
					monster.monsterID=monsterID;
					monster.type=2;
					monster.damage=1+ (h.floatValue()/100);
					monster.speedFactor=0.1f;
					monster.setInitLive(h.intValue()+30);
					block.monsters.add(monster);
					monsterID++;
				}else
			
				if(p==20||p==21||p==22||p==23){
					block.herz=true;
				}else if(p==24||p==25||p==26||p==27){
					block.diamant=true;
				}
				
			   }
		blocks[iy][ix]=block;
	}
							
	} 
	// Each walker step looks at the previous column, measures the open run above and below the
	// walker's row, and moves to the end of the longer one. Ties go down in this pass and up in
	// the second. If the cell in the current column is solid, the step opens it. The counter caps
	// each pass at 5100 steps.
	boolean run=true;int sx=startPlayerPosX;int sy=startPlayerPosY;int i=0;
	while(run&&i<5100){i++;
		if(sx>=levelSizeX-2)run=false;
	int yto=0;int ybo=0;
	while(blocks[sy-yto-1][sx-1].type==0)			{Log.i(1+"",sy+" - "+yto);if(sy-yto-1>0)yto++;}
	while(blocks[sy+ybo+1][sx-1].type==0)			{Log.i(2+"",sy+" - "+ybo);if(sy+ybo+1<levelSizeY-1)ybo++;}
		
	if(yto>ybo){
		 sy-=yto;
	}else{
		
		sy+=ybo;
	}	
	
	if(blocks[sy][sx].type==99)	blocks[sy][sx].type=0;
	sx++;
	}
	run=true;sx=startPlayerPosX;sy=startPlayerPosY;i=0;
	while(run&&i<5100){i++;
		if(sx>=levelSizeX-2)run=false;
	int yto=0;int ybo=0;
	while(blocks[sy-yto-1][sx-1].type==0)			{Log.i(3+"",sy+" - "+yto);if(sy-yto-1>0)yto++;}
	while(blocks[sy+ybo+1][sx-1].type==0)			{Log.i(4+"",sy+" - "+ybo);if(sy+ybo+1<levelSizeY-1)ybo++;}
		
	if(yto>=ybo){
		 sy-=yto;
	}else{
		
		sy+=ybo;
	}	
	
	if(blocks[sy][sx].type==99)	blocks[sy][sx].type=0;
	sx++;
	}
	
	Level.cleanLevel();
	// Smoothing: a solid cell whose four neighbours are all open becomes open. An open cell with
	// three or more solid neighbours becomes a type-2 block, with a power-up in three of five
	// cases, and its loot and monsters are removed. The scan changes cells in place, so a cell
	// opened here counts as open for the cells checked after it.
	for (int ix=0;ix<Level.levelSizeX;ix++) {	
	for (int iy=0;iy<Level.levelSizeY;iy++) {					
		if(ix>0&&ix<levelSizeX-2&&iy>0&&iy<levelSizeY-2){ 
			if(blocks[iy][ix].type==99){
				int z=0;
				if(blocks[iy-1][ix].type==0)z++;
				if(blocks[iy+1][ix].type==0)z++;
				if(blocks[iy][ix-1].type==0)z++;
				if(blocks[iy][ix+1].type==0)z++;
				if(z>=4){
					blocks[iy][ix].type=0;
				}
			}
			if(blocks[iy][ix].type==0){
				int z=0;
				if(blocks[iy-1][ix].type==99)z++;
				if(blocks[iy+1][ix].type==99)z++;
				if(blocks[iy][ix-1].type==99)z++;
				if(blocks[iy][ix+1].type==99)z++;
				if(z>=3){
					blocks[iy][ix].setCondition(100);
					blocks[iy][ix].type=2;
					int p2 = (int)(Math.random() * 5) + 0;
					if(p2==0)blocks[iy][ix].ice=true;else
					if(p2==1)blocks[iy][ix].schild=true;else
					if(p2==2)blocks[iy][ix].power=true;
					blocks[iy][ix].diamant=false;
					blocks[iy][ix].herz=false;
					blocks[iy][ix].gold=0;
					blocks[iy][ix].monsters.clear();
					
				 
				}
			}
		}
	}
}

	
}
/**
 * Also resets dependsToArea on every cell. Key example: a cell whose only non-solid neighbour is
 * below builds "00010000", which parseInt reads as 16; all eight neighbours open gives 255.
 * getBitmap uses this value as an index into blockBitmaps, whose bits createBitmaps paints in the
 * same order.
 */
public static void generateBorderInfo() {
	for (int ix=0;ix<Level.levelSizeX;ix++) {
		for (int iy=0;iy<Level.levelSizeY;iy++) {blocks[iy][ix].dependsToArea=false;
				// one bit per neighbour that is not solid: top, left, right, bottom, top-left, top-right, bottom-left, bottom-right
				String key="";
			// Neighbours outside the grid count as solid, so cells on the edge get a 0 bit toward
			// the outside.
			if(iy-1>=0)if(blocks[iy-1][ix].type!=99)key+="1";else key+="0";else key+="0";
			if(ix-1>=0)if(blocks[iy  ][ix-1].type!=99)key+="1";else key+="0";else key+="0";
			if(ix+1<levelSizeX)if(blocks[iy  ][ix+1].type!=99)key+="1";else key+="0";else key+="0";
			if(iy+1<levelSizeY)if(blocks[iy+1][ix].type!=99)key+="1";else key+="0";else key+="0";
			if(ix-1>=0&&iy-1>=0)if(blocks[iy-1][ix-1].type!=99)key+="1";else key+="0";else key+="0";
			if(ix+1<levelSizeX&&iy-1>=0)if(blocks[iy-1][ix+1].type!=99)key+="1";else key+="0";else key+="0";
			if(ix-1>=0&&iy+1<levelSizeY)if(blocks[iy+1][ix-1].type!=99)key+="1";else key+="0";else key+="0";
			if(ix+1<levelSizeX&&iy+1<levelSizeY)if(blocks[iy+1][ix+1].type!=99)key+="1";else key+="0";else key+="0";
			blocks[iy][ix].borderKey=Integer.parseInt(key,2);   
					
				
			
		}
	}	
}
/**
 * Empties a cell of its type, diamond, heart, gold, ice, schild, power and monsters. Its way, view
 * and stairs flags are left as they are.
 */
private static void cleanBlock(Block b) {
			b.type=0;
			b.diamant=false;b.herz=false;
			b.gold=0;b.ice=false;b.schild=false;b.power=false;b.monsters.clear();
 
	
}

/**
 * Flood-fills from the start cell through types 0, 1 and 2. It then turns every cell not reached
 * into solid 99 with condition 999999 and no loot or monsters, and clears dependsToArea everywhere
 * so the flag is free for the next fill. Example: a pocket of open cells walled off by solid cells
 * ends up solid.
 */
public static void cleanLevel() {
		 updateArea(startPlayerPosX  ,startPlayerPosY,0);
		 while(updateAreaPoints.size()>0){
				// Takes up to ten queued points per round, oldest first. The outer loop runs until
				// the queue is empty, so the fill is complete before the conversion below.
				for (int j=0;j<10&&updateAreaPoints.size()>0;j++) {
					Point p=updateAreaPoints.remove(0);
					updateArea(p.x,p.y,0);
					
				}
			 
		 }
		for (int ix=0;ix<Level.levelSizeX;ix++) {	
		for (int iy=0;iy<Level.levelSizeY;iy++) {					
			if(!blocks[iy][ix].dependsToArea){
				blocks[iy][ix].type=99;
				blocks[iy][ix].setCondition(999999);
				blocks[iy][ix].diamant=false;blocks[iy][ix].herz=false;
				blocks[iy][ix].gold=0;blocks[iy][ix].ice=false;blocks[iy][ix].schild=false;blocks[iy][ix].power=false;blocks[iy][ix].monsters.clear();
			}	
		}
	}
		for (int ix=0;ix<Level.levelSizeX;ix++) {	
			for (int iy=0;iy<Level.levelSizeY;iy++) {					
			blocks[iy][ix].dependsToArea=false;
			}	}
}

/**
 * Snapshots the grids and the player, monster and price state into one GameSaveInfo. The active
 * grid goes into the slot that matches blocksType. On the surface (type 1) blocks itself is not
 * saved, and generateLevel rebuilds it with Surface.generateSurface(0) on load. Grid arrays are
 * stored by reference.
 */
public static GameSaveInfo getGameSaveInfo(){
	GameSaveInfo gsi = new GameSaveInfo();
	if(blocksType==1){
		gsi.blocksNormal=blocksNormal;
		gsi.blocksGold=blocksGold;
	}else if(blocksType==2){
		gsi.blocksNormal=blocks;
		gsi.blocksGold=blocksGold;
	}else if(blocksType==3){
		gsi.blocksNormal=blocksNormal;
		gsi.blocksGold=blocks;
	}
	gsi.blocksType=blocksType;
	gsi.levelSizeX=levelSizeX;
	gsi.levelSizeY=levelSizeY;
	gsi.startPlayerPosX=startPlayerPosX;
	gsi.startPlayerPosY=startPlayerPosY;
	gsi.gameMode=gameMode;
	gsi.playerPosOffsetX=Player.playerPosOffsetX;
	gsi.playerPosOffsetY=Player.playerPosOffsetY;
	gsi.lives=Player.lives;
	gsi.live=Player.live;
	gsi.maxLive=Player.maxLive;
	gsi.damage=Player.damage;
	gsi.monsterKilled=Player.monsterKilled;
	gsi.score=score;
	gsi.maxDistance=Player.maxDistance;
	gsi.gold=Player.gold;
	gsi.difficulty=difficulty;
	gsi.levelN=levelN;
	gsi.potions=Player.potions;	
    gsi.prices=Surface.getPrices();	
    gsi.ultiStack=Player.ultiStack;
    gsi.ultiStackCount=Player.ultiStackCount;
    gsi.powerTime=Player.powerTime;
    gsi.iceTime=frozenTime;
    gsi.shildTime=Player.schildTime;
    gsi.spowerTime=Player.spowerTime;
    gsi.globalMonsterLife=Monster.globalLive;
    gsi.globalMonsterDamage=Monster.globalDamage;
    gsi.key=Player.key;
	return gsi;
}

/**
 * Game modes 92 to 99 restore a saved game: every saved field is copied back, running power
 * effects are restarted, and the grids are put back by blocksType. Mode 1 starts a fresh game on
 * the surface at levelN 0, and mode 22 starts a survival run at level 1. Any other mode only
 * stores gameMode and difficulty.
 */
public static void generateLevel(int gameMode,int difficulty){
	Level.gameMode=gameMode;
	Level.difficulty=difficulty;
	if(gameMode==96||gameMode==97||gameMode==98||gameMode==99||gameMode==92||gameMode==93||gameMode==94||gameMode==95){
		GameSaveInfo gsi = Save.getComplexObject(Draw.context, gameMode);
		levelSizeX=gsi.levelSizeX;
		levelSizeY=gsi.levelSizeY;
		startPlayerPosX=gsi.startPlayerPosX;
		startPlayerPosY=gsi.startPlayerPosY;
		blocksType=gsi.blocksType;
		// The saved gameMode replaces the slot number that was passed in.
		Level.gameMode=gsi.gameMode;
		Player.playerPosOffsetX=gsi.playerPosOffsetX;
		Player.playerPosOffsetY=gsi.playerPosOffsetY;
		Player.lives=gsi.lives;
		Player.live=gsi.live;
		Player.maxLive=gsi.maxLive;
		Player.damage=gsi.damage;
		Player.monsterKilled=gsi.monsterKilled;
		score=gsi.score;
		Player.maxDistance=gsi.maxDistance;
		Player.gold=gsi.gold;
		Level.difficulty=gsi.difficulty;
		levelN=gsi.levelN;
		
		Player.potions=gsi.potions;	
	    Player.ultiStack=gsi.ultiStack;
	    Player.ultiStackCount=gsi.ultiStackCount;
	    Player.powerTime=gsi.powerTime;
	    Player.spowerTime=gsi.spowerTime;
	    Player.key=gsi.key;
	    // The power effects are restarted only when restored time remains.
	    if(Player.powerTime>0)Player.startPower(0);if(Player.spowerTime>0)Player.startsPower(0);
	    frozenTime=gsi.iceTime;
	    Player.schildTime=gsi.shildTime;
	    Monster.globalLive=gsi.globalMonsterLife;
	    Monster.globalDamage=gsi.globalMonsterDamage;
	    if(blocksType==1){
			 blocksNormal=gsi.blocksNormal;
			 blocksGold=gsi.blocksGold;
			 Surface.generateSurface(0);
		}else if(blocksType==2){
			blocks=gsi.blocksNormal;
			blocksGold=gsi.blocksGold;
		}else if(blocksType==3){
			blocksNormal=gsi.blocksNormal;
			 blocks=gsi.blocksGold;
		}
		Surface.setPrices(gsi.prices);	 
	}else {if(gameMode==1) {levelN=0;blocksType=1;Surface.generateSurface(1);Player.initPowerUps();}else if(gameMode==22){levelN=1;blocksType=2;Survival.createSurvival(1,difficulty);Player.initPowerUps();}}

}

/**
 * Advances survival. It clears monsters, raises levelN, builds the next survival grid, resets
 * power-ups, and restarts the player with lives kept. takeUpdate calls it when the key count
 * reaches levelN, so level n needs n keys.
 */
public static void newSurvivalLevel(){
	MonsterController.monsterList.clear();
	levelN++;
	blocksType=2;
	Survival.createSurvival(levelN,difficulty);
    Player.initPowerUps();
	Player.restartKeepingLives();
	 StatusMessage.displayMessage("Next Level",1);
    
	
	}
/**
 * Converts pixel coordinates to a cell and returns 0 outside the grid or on an open cell.
 * Otherwise each call removes 1/100 of initCondition and returns 1. A call that finds condition at
 * or below 0 opens the cell and returns 2, so a monster needs roughly a hundred wearing calls and
 * then one more.
 */
public static int monsterDestroyBlock(float x,float y) {
	int r=0;
	int blockX=(int) x/Level.blocksize;
	int blockY=(int) y/Level.blocksize;
	if(!(blockY>=0&&blockX>=0 &&blockY<Level.levelSizeY&&blockX<Level.levelSizeX&&Level.blocks[blockY][blockX].type!=0)) return r;
	if(Level.blocks[blockY][blockX].condition>0){
		Level.blocks[blockY][blockX].condition-= Level.blocks[blockY][blockX].initCondition/(100);r=1;
	}else{
		Level.blocks[blockY][blockX].type=0;r=2;
	}	
return r;
}
/**
 * The player's dig. Outside the grid or on an open cell it returns false. While condition is above
 * 0 it returns true; for types 1 and 2 it removes 1/40 of initCondition, or 1/20 with power or
 * super power, and flashes a translucent red square. Once condition is at or below 0, the next
 * call opens the cell, adds score (1 for type 1, 100 for type 2) and returns false.
 */
public static boolean destroyBlock(int x, int y,StatusMessage statusMessage,Canvas canvas) {
	boolean b=false;
	int blockX=x/Level.blocksize;
	int blockY=y/Level.blocksize;
	if(!(blockY>=0&&blockX>=0 &&blockY<Level.levelSizeY&&blockX<Level.levelSizeX&&Level.blocks[blockY][blockX].type!=0)) return b;
	if(Level.blocks[blockY][blockX].condition>0){
		if(Level.blocks[blockY][blockX].type==2||Level.blocks[blockY][blockX].type==1){
			if(Player.spowerTime>0){
				Level.blocks[blockY][blockX].condition-=Level.blocks[blockY][blockX].initCondition/(20);
			}else if(Player.powerTime>0){
				Level.blocks[blockY][blockX].condition-=Level.blocks[blockY][blockX].initCondition/(20);
			}else{Level.blocks[blockY][blockX].condition-= Level.blocks[blockY][blockX].initCondition/(40);}			
			 paint.setColor(Color.RED);
			 paint.setStyle(Paint.Style.FILL);
			 paint.setAlpha(125);
			 // The camera is rebuilt from the last player position, so the flash lands where draw
			 // placed the cell.
			 int camPosX=Player.getLastPlayerPosX().intValue()-Draw.w.intValue()/2;
			 int camPosY=Player.getLastPlayerPosY().intValue()-Draw.h/2;
				
			 int drawX = Level.blocksize*blockX-camPosX;
			 int drawY = Level.blocksize*blockY-camPosY;
			// Survival mode (22) flashes the whole cell; other modes inset the square by a fifth
			// of a cell on every side.
			if(Level.gameMode==22) canvas.drawRect(drawX, drawY, drawX+Level.blocksize, drawY+Level.blocksize, paint); else canvas.drawRect(drawX+Level.blocksize/5, drawY+Level.blocksize/5, drawX+Level.blocksize-Level.blocksize/5, drawY+Level.blocksize-Level.blocksize/5, paint);
			 // Alpha is restored because paint is shared with draw and drawBackground.
			 paint.setAlpha(255);
			 
		}
		b=true;
		 
	}else if(Level.blocks[blockY][blockX].condition<=0){
		if(Level.blocks[blockY][blockX].type==1){
		 
			score++;
		}else if(Level.blocks[blockY][blockX].type==2){
			 
			score+=100;
		}
		Level.blocks[blockY][blockX].type=0;
	}
	
return b;
}

/**
 * Example: x at 20 cells gives 20-7 = 13, and any x left of column 7 gives 0.
 */
public int calculateDistance(int x,int y) {
	int dis= (x/Level.blocksize)-levelStart; 
	if(dis<0) dis=0;
	return dis;
}
/**
 * Leaves for the surface. The active grid is parked in blocksNormal or blocksGold according to
 * blocksType, monsters are cleared, and an empty grid of the current size is allocated before
 * Surface.generateSurface is called with position. The player is then put at the centre of a cell
 * and of the screen.
 */
public static void goUp(int position){
	
		if(blocksType==2) {
			blocksNormal=blocks;
		}else if(blocksType==3){
			 blocksGold=blocks;
		}
	    MonsterController.monsterList.clear();
	    
        blocks=new Block[Level.levelSizeY][Level.levelSizeX];  
        Surface.generateSurface(position);
        
        blocksType=1;
		Player.playerPosOffsetX=blocksize/2;
		Player.playerPosOffsetY=blocksize/2;
		Player.playerDisplayPosX=Draw.w.intValue()/2;
		Player.playerDisplayPosY=Draw.h/2;	
        
	}
/**
 * Acts on the cell under pixel (x, y). Down stairs lead to the surface. Next-level stairs reopen
 * the stored cave grid or build level levelN when taken from the surface; taken inside a cave they
 * build levelN+1 and save. Gold stairs reopen the stored mine or build one from the surface;
 * inside the mine they build a new mine and save to slot 96.
 */
public void takeStairs(int x, int y){
	int blockX=x/Level.blocksize;
	int blockY=y/Level.blocksize;
	if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].stairsD){
		
        goUp(blocksType);
 	 
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].stairsN){
		if(blocksType==1){
			 blocksType=2; 
	       	 MonsterController.monsterList.clear(); 
	       	 if(blocksNormal!=null){
		       	 // The stored grid sets the size: the length of its rows is the width, and the
		       	 // number of rows is the height.
		       	 levelSizeX=blocksNormal[1].length;  
		 		 levelSizeY=blocksNormal.length;
		 		 startPlayerPosX=2;  
		 		 startPlayerPosY=levelSizeY/2;
		 		 blocks=blocksNormal;	  
	       	 }else{
	       		 generateLevelMode1(difficulty,levelN); 
	       	 }
	    	 Player.playerPosOffsetX=blocksize/2;
			 Player.playerPosOffsetY=blocksize/2;
			 Player.playerDisplayPosX=Draw.w.intValue()/2;
			 Player.playerDisplayPosY=Draw.h/2;	  
		}else if(blocksType==2){
			 
			levelN++;
	       	 MonsterController.monsterList.clear();    
	       	 generateLevelMode1(difficulty,levelN);
	 
	    	Player.playerPosOffsetX=blocksize/2;
			Player.playerPosOffsetY=blocksize/2;
			Player.playerDisplayPosX=Draw.w.intValue()/2;
			Player.playerDisplayPosY=Draw.h/2;	
			Menu.saveGame();
		}
		return;
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].stairsG){
		if(blocksType==1){
			 blocksType=3; 
	       	 MonsterController.monsterList.clear(); 
	       	 if(blocksGold!=null){
		       	 // The mine is always 50 by 50, matching generateLevelMode10, so its size is set
		       	 // directly.
		       	 levelSizeX=50;  
		 		 levelSizeY=50;
		 		 startPlayerPosX=2;  
		 		 startPlayerPosY=levelSizeY/2;
		 		blocks=blocksGold;	  
	       	 }else{
	       		 
	       		generateLevelMode10();
	       		 
	       	 }
	       	
	       	
	    	 Player.playerPosOffsetX=blocksize/2;
			 Player.playerPosOffsetY=blocksize/2;
			 Player.playerDisplayPosX=Draw.w.intValue()/2;
			 Player.playerDisplayPosY=Draw.h/2;	  
		}else if(blocksType==3){
			MonsterController.monsterList.clear();    
	       	generateLevelMode10();
	    	Player.playerPosOffsetX=blocksize/2;
			Player.playerPosOffsetY=blocksize/2;
			Player.playerDisplayPosX=Draw.w.intValue()/2;
			Player.playerDisplayPosY=Draw.h/2;	
			Menu.saveGame(96);
		}
		return;
	}
}
/**
 * Applies the cell under pixel (x, y). It shows or hides the cell's info text, sells the item on a
 * shop cell, or else picks up at most one item, tested in a fixed order. Power-up kinds are coded
 * in Player.ultiStack as 1 schild, 2 power, 3 ice and 4 super power. The player carries one kind
 * at a time, with a count.
 */
public void takeUpdate(int x, int y){
	int blockX=x/Level.blocksize;
	int blockY=y/Level.blocksize;
	// shopLock clears as soon as the player stands on a cell that is not a shop, so stepping off
	// and back allows another purchase.
	if(shopLock) { if(!blocks[blockY][blockX].shop){ shopLock=false; } }
	if(blocks[blockY][blockX].info){InfoText.showInfo=true;InfoText.currentText=blocks[blockY][blockX].infoText;}else{InfoText.showInfo=false;}
	if(blocks[blockY][blockX].shop){
		if(!shopLock){
			// Every purchase needs enough gold, then subtracts the current price and calls
			// Surface.updatePrice for the item. Power-ups are sold only when the player carries
			// none or carries the same kind.
			int itemID=blocks[blockY][blockX].itemID;
		    if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].diamant){
		    	if(Surface.checkEnoughGold(Player.gold,itemID)){
		    	 	 shopLock=true;Player.gold-=Surface.getPrice(itemID);Surface.updatePrice(itemID);
		    	 	Player.damage+=0.1;
		    	 	Sound.playSound(1);
		    	 	StatusMessage.displayMessage("+0.1 Damage",1);
		    	 } 
		 	 
		    }else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].herz){
		    	if(Surface.checkEnoughGold(Player.gold,itemID)){
		    	 	 shopLock=true;Player.gold-=Surface.getPrice(itemID);Surface.updatePrice(itemID);
		    	 	 Player.maxLive+=4;
		    	 	 Player.live=Player.maxLive;
		    	 	Sound.playSound(1);
		    	 	StatusMessage.displayMessage("+4 Max Health",1);
		    	 } 
		    }else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].life){
		    	if(Surface.checkEnoughGold(Player.gold,itemID)){
		    	 	 shopLock=true;Player.gold-=Surface.getPrice(itemID);Surface.updatePrice(itemID);
		    	 	Player.lives++;
		    	 	Sound.playSound(1);
		 	       	StatusMessage.displayMessage("+1 Life",1);
		    	 } 
		    }else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].potion){
		    	if(Surface.checkEnoughGold(Player.gold,itemID)){
		    	 	 shopLock=true;Player.gold-=Surface.getPrice(itemID);Surface.updatePrice(itemID);
		    	 	Player.potions++;
		    	 	Sound.playSound(1);
		    	 	StatusMessage.displayMessage("+1 Health Potion",1);
		    	 } 
		    }else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].schild){
		    	if(Surface.checkEnoughGold(Player.gold,itemID)){
		    			if((Player.ultiStackCount>0&&Player.ultiStack==1)||Player.ultiStackCount==0){
				    	 	shopLock=true;Player.gold-=Surface.getPrice(itemID);Surface.updatePrice(itemID);Player.ultiStackCount+=Settings.schildGetCount;Player.ultiStack=1;
				    	 	StatusMessage.displayMessage("+"+Settings.schildGetCount+" Schild",1);
		    			}
		    			
		    	 }
		    }else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].power){
		    	if(Surface.checkEnoughGold(Player.gold,itemID)){
		    		if((Player.ultiStackCount>0&&Player.ultiStack==2)||Player.ultiStackCount==0){
			    		shopLock=true;
			    		Player.gold-=Surface.getPrice(itemID);
			    		Surface.updatePrice(itemID);
			    		Player.ultiStackCount+=Settings.powerGetCount;
			    		Player.ultiStack=2;
				    	StatusMessage.displayMessage("+"+Settings.powerGetCount+" Power",1);
		    		}
		    	 }
		    }else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].ice){
		    	if(Surface.checkEnoughGold(Player.gold,itemID)){
		    			if((Player.ultiStackCount>0&&Player.ultiStack==3)||Player.ultiStackCount==0){
				    	 	shopLock=true;Player.gold-=Surface.getPrice(itemID);Surface.updatePrice(itemID);Player.ultiStackCount+=Settings.iceGetCount;Player.ultiStack=3;
				    	
				    	 	StatusMessage.displayMessage("+"+Settings.iceGetCount+" Ice",1);
		    			}
		    			
		    	 }
		    }
		    
			
		}
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].diamant){
		blocks[blockY][blockX].diamant=false;
		Player.damage+=0.1;
		Sound.playSound(1);
    	StatusMessage.displayMessage("+0.1 Damage",1);
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].herz){
		blocks[blockY][blockX].herz=false;
		Player.maxLive+=4;
    	Player.live=Player.maxLive;
		Sound.playSound(1);
    	StatusMessage.displayMessage("+4 Max Health",1);
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].key){
		blocks[blockY][blockX].key=false;
		Player.key++;
		Sound.playSound(1);
		// Survival level n needs n keys; the last key starts the next level instead of showing the
		// count.
		if(Player.key==levelN){
			Level.newSurvivalLevel();
		}else{
			StatusMessage.displayMessage("Found a Key ("+Player.key+"/"+levelN+")",1);
		}
    	
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].gold>0){
		Player.gold+=blocks[blockY][blockX].gold;
		Sound.playSound(5);
	    StatusMessage.displayMessage("+"+blocks[blockY][blockX].gold+" Gold",1);
	    blocks[blockY][blockX].gold=0;
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].ice){
		 // With empty hands, or when holding the same kind, the player adds the cell's count.
		 // Otherwise the held stack and the cell's stack swap places. Example: holding 3 schild on
		 // an ice cell of 5 gives the player 5 ice and leaves a schild cell of 3. ultiLock stops
		 // the swap from running back on the next call.
		 if(Player.ultiStack==0||Player.ultiStack==3){//put it
			 blocks[blockY][blockX].ice=false;
	    	 Player.ultiStack=3;
	    	 Player.ultiStackCount+=blocks[blockY][blockX].ultiCount;
		 }else{  //give it
			 if(!ultiLock){blocks[blockY][blockX].ice=false;
			 if(Player.ultiStack!=0&&Player.ultiStackCount>0){ultiLock=true;int tempUltiStackCount=Player.ultiStackCount;
				 Player.ultiStackCount=blocks[blockY][blockX].ultiCount;blocks[blockY][blockX].ultiCount=tempUltiStackCount;
				 if(Player.ultiStack==1){blocks[blockY][blockX].schild=true;};if(Player.ultiStack==2){blocks[blockY][blockX].power=true;}
				 if(Player.ultiStack==4){blocks[blockY][blockX].superPower=true;}
				 Player.ultiStack=3;
			 }}}}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].schild){
		 if(Player.ultiStack==0||Player.ultiStack==1){//put it
			 blocks[blockY][blockX].schild=false;
	    	 Player.ultiStack=1;
	    	 Player.ultiStackCount+=blocks[blockY][blockX].ultiCount;
		 }else{  //give it
			
			 if(!ultiLock){blocks[blockY][blockX].schild=false;
			 if(Player.ultiStack!=0&&Player.ultiStackCount>0){ultiLock=true;int tempUltiStackCount=Player.ultiStackCount;
				 Player.ultiStackCount=blocks[blockY][blockX].ultiCount;blocks[blockY][blockX].ultiCount=tempUltiStackCount;
				 if(Player.ultiStack==3){blocks[blockY][blockX].ice=true;};if(Player.ultiStack==2){blocks[blockY][blockX].power=true;}
				 if(Player.ultiStack==4){blocks[blockY][blockX].superPower=true;}
				 Player.ultiStack=1;
			 }}}
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].power){
	if(Player.ultiStack==0||Player.ultiStack==2){//put it
			 blocks[blockY][blockX].power=false;
			 Player.ultiStack=2;
			 Player.ultiStackCount+=blocks[blockY][blockX].ultiCount;
		}else{  //give it
			if(!ultiLock){ blocks[blockY][blockX].power=false;
			if(Player.ultiStack!=0&&Player.ultiStackCount>0){ultiLock=true;int tempUltiStackCount=Player.ultiStackCount;
					 Player.ultiStackCount=blocks[blockY][blockX].ultiCount;blocks[blockY][blockX].ultiCount=tempUltiStackCount;
					 if(Player.ultiStack==3){blocks[blockY][blockX].ice=true;};if(Player.ultiStack==1){blocks[blockY][blockX].schild=true;}
					 if(Player.ultiStack==4){blocks[blockY][blockX].superPower=true;}
					 Player.ultiStack=2;
				}}}
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].superPower){
		if(Player.ultiStack==0||Player.ultiStack==4){//put it
			 blocks[blockY][blockX].superPower=false;
			 Player.ultiStack=4;
	    	 Player.ultiStackCount+=blocks[blockY][blockX].ultiCount;
		 }else{  //give it
			 if(!ultiLock){blocks[blockY][blockX].superPower=false;
			 if(Player.ultiStack!=0&&Player.ultiStackCount>0){ultiLock=true;int tempUltiStackCount=Player.ultiStackCount;
				 Player.ultiStackCount=blocks[blockY][blockX].ultiCount;blocks[blockY][blockX].ultiCount=tempUltiStackCount;
				 if(Player.ultiStack==3){blocks[blockY][blockX].ice=true;};if(Player.ultiStack==2){blocks[blockY][blockX].power=true;}
				 if(Player.ultiStack==1){blocks[blockY][blockX].schild=true;}
				 Player.ultiStack=4;
			 }}}
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].life){
		blocks[blockY][blockX].life=false;
		Player.lives++;
		Sound.playSound(1);
		StatusMessage.displayMessage("+1 Life",1);
	}else if(blocks[blockY][blockX].type==0&&blocks[blockY][blockX].potion){
		blocks[blockY][blockX].potion=false;
		Player.potions++;
		Sound.playSound(1);
		StatusMessage.displayMessage("+1 Health Potion",1);
	}else if(!blocks[blockY][blockX].superPower&&!blocks[blockY][blockX].power&&!blocks[blockY][blockX].schild&&!blocks[blockY][blockX].ice){
		ultiLock=false;
	}
	 
	
 
	

}

/**
 * A new freeze resets the total so the clock hand starts full. A freeze added while one runs
 * extends both the remaining time and the total by Settings.iceTime1*time.
 */
public static void startIce(int time) {	
	if(frozenTime<=0) settedFrozenTime=0;
	frozenTime+=Settings.iceTime1*time;settedFrozenTime+=Settings.iceTime1*time; 
}

/**
 * Returns false when there is no horizontal movement or when either probe cell is not open. The
 * probes sit playerSize pixels ahead in the direction of travel and playerSize/2 above and below
 * the centre, which covers the player's leading edge.
 */
public boolean checkPosXpossible(int posX,int posY,float xOffset,int playerSize) {
	if(xOffset==0) return false;
	if(xOffset>0){ 
			int blockX=(posX+playerSize)/Level.blocksize;  int blockY=((playerSize/2)+posY)/Level.blocksize;		if(checkPos(blockX,blockY))			return false;
			blockX=(posX+playerSize)/Level.blocksize;		  blockY=(posY-playerSize/2)/Level.blocksize;		if(checkPos(blockX,blockY))			return false;				
	}else{ 
			int blockX=(posX-playerSize)/Level.blocksize;   int blockY=((playerSize/2)+posY)/Level.blocksize;		if(checkPos(blockX,blockY))			return false;
			blockX=(posX-playerSize)/Level.blocksize;		blockY=(posY-playerSize/2)/Level.blocksize;			
			if(checkPos(blockX,blockY))		        return false;		
	}				
									
	return true;
}

/**
 * Any type other than open blocks movement, including breakable blocks.
 */
public boolean checkPos(int x, int y) {
	return Level.blocks[y][x].type!=0;
}

/**
 * Same test turned on its side: the probes sit playerSize above or below and playerSize/2 to the
 * left and right.
 */
public boolean checkPosYpossible(int posX,int posY,float yOffset,int playerSize) {
		if(yOffset==0) return false;
		if(yOffset>0){ 
			int blockX=((playerSize/2)+posX)/Level.blocksize;  int blockY=(posY+playerSize)/Level.blocksize; if(checkPos(blockX,blockY)) return false;  
			blockX=(posX-playerSize/2)/Level.blocksize; 		blockY=(posY+playerSize)/Level.blocksize;	if(checkPos(blockX,blockY)) return false;  							 					
		}else{  
			int blockX=((playerSize/2)+posX)/Level.blocksize;	int blockY=(posY-playerSize)/Level.blocksize; if(checkPos(blockX,blockY)) return false;
			blockX=(posX-playerSize/2)/Level.blocksize; 		blockY=(posY-playerSize)/Level.blocksize;	if(checkPos(blockX,blockY)) return false;
		}
					  
				  
	return true;
}

/**
 * Processes at most ten deferred flood-fill points per call, so a fill started with updateArea
 * outside cleanLevel spreads over several calls.
 */
public void reUpdateArea( ) {
	
	 if(updateAreaPoints.size()>0){
			for (int i=0;i<10&&updateAreaPoints.size()>0;i++) {
				Point p=updateAreaPoints.remove(0);
				updateArea(p.x,p.y,0);
				
			}
		 
	 }
	 
}
/**
 * Marks (ix, iy) as reached. For each of its four neighbours of type 0, 1 or 2 not yet reached, it
 * marks the neighbour and calls itself once; that nested call sees req 2 and only queues the
 * neighbour. Because marking comes before queueing, each cell is queued at most once and is
 * expanded later by the drainers. Border cells are never marked.
 */
public static void updateArea(int ix,int iy  ,int req) {
	req+=1;
	// recursion is limited to one step, further points are queued
	if(req<2){
	if(ix<levelSizeX-1&&iy<levelSizeY-1&&ix>0&&iy>0){blocks[iy][ix].dependsToArea=true;
		
		if((blocks[iy-1][ix].type==0||blocks[iy-1][ix].type==1||blocks[iy-1][ix].type==2)&&!blocks[iy-1][ix].dependsToArea){blocks[iy-1][ix].dependsToArea=true;updateArea(ix,iy-1,req);}
		if((blocks[iy+1][ix].type==0||blocks[iy+1][ix].type==1||blocks[iy+1][ix].type==2)&&!blocks[iy+1][ix].dependsToArea){blocks[iy+1][ix].dependsToArea=true;updateArea(ix,iy+1,req);}
		if((blocks[iy][ix-1].type==0||blocks[iy][ix-1].type==1||blocks[iy][ix-1].type==2)&&!blocks[iy][ix-1].dependsToArea){blocks[iy][ix-1].dependsToArea=true;updateArea(ix-1,iy,req);}
		if((blocks[iy][ix+1].type==0||blocks[iy][ix+1].type==1||blocks[iy][ix+1].type==2)&&!blocks[iy][ix+1].dependsToArea){blocks[iy][ix+1].dependsToArea=true;updateArea(ix+1,iy,req);}
		
	}
	}else{
		Point p = new Point();p.x=ix;p.y=iy;updateAreaPoints.add(p);
	}
}
/**
 * Scaled copies set by setSize and read only by draw.
 */
private Bitmap fog,gold,way;
private RectF bounds;
/**
 * Draws the visible cells around the player, plus one row above the camera. Interior cells within
 * playerRadius/blocksize + 0.5 cells of the player's cell are marked seen for good, and unseen
 * cells that are not solid show fog. At full health, for example, that radius is 4 cells, so cells
 * up to 4.5 cells away are revealed. Text labels are drawn after all tiles.
 */
public void draw(Canvas canvas,float playerPosX,float playerPosY){
	camPosX=(int)playerPosX-Draw.w.intValue()/2;
	camPosY=(int)playerPosY-Draw.h/2;
	camBlockPosX=camPosX/Level.blocksize;
	camBlockPosY=camPosY/Level.blocksize;
	playerBlockPosX=(int)playerPosX/Level.blocksize;
	playerBlockPosY=(int)playerPosY/Level.blocksize;
	
	for (int ix=camBlockPosX     ;ix<camBlockPosX+blockCountX  ;ix++) {
	for (int iy=camBlockPosY-1;iy<camBlockPosY+blockCountY-0;iy++) {
		 
		 if ((iy>0&&ix>0&&iy<Level.levelSizeY-1&&ix<Level.levelSizeX-1)) {
			    	
			    	// Distance in cells, measured from the player's cell to this cell.
			    	float h=Controller.sqrt((playerBlockPosX-ix)*(playerBlockPosX-ix)+(playerBlockPosY-iy)*(playerBlockPosY-iy));
			    	if(h<(Level.playerRadius/Level.blocksize+0.5)){  blocks[iy][ix].view=true;}
					if(blocks[iy][ix].shopPrice) {
						// The shop price label sits right of the cell, two thirds of the way down.
						x = (Level.blocksize*(ix))-camPosX;y = (Level.blocksize*(iy))-camPosY;Text t= new Text();t.text=Surface.getPrice(blocks[iy][ix].itemID)+" Gold";
						t.x=x+Level.blocksize+Level.blocksize/3;t.y=y+Level.blocksize-Level.blocksize/3; texts.add(t);
					}
					if(blocks[iy][ix].text!=null) {
						x = (Level.blocksize*(ix))-camPosX;y = (Level.blocksize*(iy))-camPosY;Text t= new Text();t.text=blocks[iy][ix].text;
						t.x=x+Level.blocksize+Level.blocksize/3;t.y=y+Level.blocksize-Level.blocksize/3; texts.add(t);
					}
					if(blocks[iy][ix].info){
						x = (Level.blocksize*(ix))-camPosX;
						y = (Level.blocksize*(iy))-camPosY;
						 bounds.set(x,y,x+Level.blocksize,y+Level.blocksize);
					     canvas.drawBitmap(info, null, bounds, paint);
					}
					
					// Solid cells are never fogged, so unexplored walls still draw their border
					// tiles.
					if(!blocks[iy][ix].view&&blocks[iy][ix].type!=99) {
						x = (Level.blocksize*(ix))-camPosX;
						y = (Level.blocksize*(iy))-camPosY;
						 bounds.set(x,y,x+Level.blocksize,y+Level.blocksize);
					     canvas.drawBitmap(fog, null, bounds, paint);
					}else if(blocks[iy][ix].type!=0){
						x = (Level.blocksize*(ix))-camPosX;
						y = (Level.blocksize*(iy))-camPosY;
					 	 bounds.set(x,y,x+Level.blocksize,y+Level.blocksize);
					 	if(blocks[iy][ix].type==1  ){
					 		if(blocks[iy][ix].way)canvas.drawBitmap(way, null, bounds, paint);
					 		if(blocks[iy][ix].skin==1)canvas.drawBitmap(block, null, bounds, paint);else
					 		if(blocks[iy][ix].skin==2)canvas.drawBitmap(block2, null, bounds, paint);else
					 		if(blocks[iy][ix].skin==3)canvas.drawBitmap(block3, null, bounds, paint);else
					 		if(blocks[iy][ix].skin==4)canvas.drawBitmap(block4, null, bounds, paint);
				 	 	}
					 	else if(blocks[iy][ix].type==99  ){
					 		
						  	canvas.drawBitmap(getBitmap(blocks[iy][ix]), null, bounds, paint);
							
					   	}else if(blocks[iy][ix].type==98  ){canvas.drawBitmap(blockSolid2, null, bounds, paint);}
					   		else if(blocks[iy][ix].type==2  ){
					 		if(blocks[iy][ix].way)canvas.drawBitmap(way, null, bounds, paint);
					 		if(blocks[iy][ix].skin==1)canvas.drawBitmap(star, null, bounds, paint);else
					 		if(blocks[iy][ix].skin==2)canvas.drawBitmap(block2, null, bounds, paint);else
					 		if(blocks[iy][ix].skin==3)canvas.drawBitmap(block3, null, bounds, paint);else
					 		if(blocks[iy][ix].skin==4)canvas.drawBitmap(block4, null, bounds, paint);
					 	} }
					else {	
						x = (Level.blocksize*(ix))-camPosX;
						y = (Level.blocksize*(iy))-camPosY;
						// hyPlayer is the pixel distance from the screen centre to the cell's
						// top-left corner. Items show only within playerRadius plus one cell of
						// it, and each open cell shows at most the first item found in this order.
						int xDiv=(Draw.w.intValue()/2)-x;int yDiv = (Draw.h/2)-y;float hyPlayer =Controller.sqrt(xDiv*xDiv+yDiv*yDiv);
					 	
						 bounds.set(x,y,x+Level.blocksize,y+Level.blocksize);
						
						if(blocks[iy][ix].type==0  &&blocks[iy][ix].way){canvas.drawBitmap(way, null, bounds, paint);}
						 if(blocks[iy][ix].type==0  &&blocks[iy][ix].stairsN)canvas.drawBitmap(stairs, null, bounds, paint);else 	if(blocks[iy][ix].type==0  &&blocks[iy][ix].stairsG){canvas.drawBitmap(stairs, null, bounds, paint);Text t= new Text();t.text="Gold Mine";t.x=x+Level.blocksize+Level.blocksize/3;t.y=y+Level.blocksize-Level.blocksize/3; texts.add(t);} else if(blocks[iy][ix].type==0  &&blocks[iy][ix].stairsD)canvas.drawBitmap(stairs, null, bounds, paint);
						// items are only shown inside the light circle around the player
						if(hyPlayer<(Level.playerRadius+Level.blocksize)){	
							
						 		 if(blocks[iy][ix].type==0  &&blocks[iy][ix].ice)canvas.drawBitmap(ice, null, bounds, paint);
						 else if(blocks[iy][ix].type==0  &&blocks[iy][ix].schild)canvas.drawBitmap(schild, null, bounds, paint);
						 else if(blocks[iy][ix].type==0  &&blocks[iy][ix].power)canvas.drawBitmap(power, null, bounds, paint);
						 else if(blocks[iy][ix].type==0  &&blocks[iy][ix].superPower)canvas.drawBitmap(spower, null, bounds, paint);
						 else if(blocks[iy][ix].type==0  &&blocks[iy][ix].life)canvas.drawBitmap(life, null, bounds, paint);
						 else if(blocks[iy][ix].type==0  &&blocks[iy][ix].potion)canvas.drawBitmap(potion, null, bounds, paint);
						 else if(blocks[iy][ix].type==0  &&blocks[iy][ix].diamant)canvas.drawBitmap(diamant, null, bounds, paint);
						 else if(blocks[iy][ix].type==0  &&blocks[iy][ix].herz)canvas.drawBitmap(herz, null, bounds, paint);
						 else if(blocks[iy][ix].type==0  &&blocks[iy][ix].key)canvas.drawBitmap(key, null, bounds, paint);
						 else if(blocks[iy][ix].type==0      &&blocks[iy][ix].gold>0 )canvas.drawBitmap(gold, null, bounds, paint); 
						}
					   }
			   }else {  
				// Covers the outer ring and any cells beyond the grid: ring cells draw their
				// border tile, and cells outside the array are filled black.
				x = (Level.blocksize*(ix))-camPosX;
		     	y = (Level.blocksize*(iy))-camPosY;
		 		 bounds.set(x,y,x+Level.blocksize,y+Level.blocksize);
		 	 	if(iy>=0&&ix>=0&&iy<=Level.levelSizeY-1  &&ix<=Level.levelSizeX-1) {
		 	 	canvas.drawBitmap(getBitmap(blocks[iy][ix]), null, bounds, paint);
		 	 	}else{paint.setStyle(Paint.Style.FILL);paint.setColor(Color.BLACK);canvas.drawRect(bounds, paint);}
			  
		  }
		
	}
    }
	// Text size follows blocksize, at half a cell.
	for (Text t : texts) {
		paint.setTextSize(Level.blocksize/2);
		paint.setColor(Settings.infoColor);
			canvas.drawText(t.text,t.x,t.y,paint);
	}
	texts.clear();
	 
}
private static Paint paint;


/**
 * Paints the frame backdrop and ticks the effect timers once per call. It fills the screen black,
 * fills the level rectangle with the level colour, then draws the light circle. The circle takes
 * its colour from the first active effect in the order reborn, schild, power, super power, freeze.
 */
public void drawBackground(Canvas canvas,Player player){
	paint.setColor(Color.BLACK);
	paint.setStyle(Paint.Style.FILL);
	canvas.drawPaint(paint);
	 
	int camPosX=Player.getPlayerPosX().intValue()-Draw.w.intValue()/2;
	int camPosY= Player.getPlayerPosY().intValue()-Draw.h/2;
 
	float x1 = (Level.blocksize*(0))-camPosX;
	float y1 = (Level.blocksize*(0))-camPosY;

	float x2 = (Level.blocksize*(Level.levelSizeX))-camPosX;
	float y2 = (Level.blocksize*(Level.levelSizeY))-camPosY;
	bounds.set(x1,y1,x2,y2);
	
	paint.setColor(Settings.defaultBackgroundColorLevel);
	canvas.drawRect(bounds, paint);
	 if(Player.reborn)		currentBackgroundColor=Settings.rebornColor;	           
else if(Player.schildTime>0) 		currentBackgroundColor=Settings.schildColor;	           
else if(Player.powerTime>0) 		currentBackgroundColor=Settings.powerColor;	           
else if(Player.spowerTime>0) 		currentBackgroundColor=Settings.spowerColor;	           
else if(frozenTime>0)	    currentBackgroundColor=Settings.frozenColor;	
	       else	       currentBackgroundColor=Settings.defaultBackgroundColorKreis;
	       
	  // Each timer drops by one per call, so effect lengths are counted in calls to this method.
	  if(Player.powerTime>0 )Player.powerTime--;
	  if(frozenTime>0 )frozenTime--;
	  if(Player.schildTime>0 )Player.schildTime--;
	  if(Player.spowerTime>0 )Player.spowerTime--;
	 // stopPower runs on every call while neither power effect is active.
	 if( Player.powerTime<=0 && Player.spowerTime<=0 )Player.stopPower();
	 if(Player.reborn&&Player.rebornTime<System.currentTimeMillis()  ) Player.reborn=false;
	         // At full health the radius is four cells. At half health with blocksize 60 it is
	         // 240/2 = 120 pixels.
	         playerRadius= (Level.blocksize*4)*Player.live/Player.maxLive;
	         paint.setAntiAlias(false);
	 	 		 paint.setColor(currentBackgroundColor);paint.setStrokeWidth(0); paint.setStyle(Paint.Style.FILL);
	 	 		canvas.drawCircle(Player.playerDisplayPosX, Player.playerDisplayPosY, playerRadius, paint);  
	 	 		paint.setStrokeWidth(1);
	 	 	 
	 	 		paint.setStyle(Paint.Style.FILL);
	 	 	 
				paint.setColor(Color.BLACK);
	 	 // each active effect draws a clock hand showing its remaining time
	 	 if(Player.powerTime>0 ){paint.setStrokeWidth(2);paint.setStyle(Paint.Style.FILL);paint.setColor(Color.BLACK);float angle= (float) (Math.toRadians(360.0 * (-1.0 * Player.powerTime / Player.settedPowerTime) - 90.0));float startX= (float) (Math.cos(angle)  * (playerRadius/2)) + Player.playerDisplayPosX;  float startY= (float) (Math.sin(angle)  * (playerRadius/2)) +Player.playerDisplayPosY;float endX= (float) (Math.cos(angle)  * playerRadius) + Player.playerDisplayPosX;  float endY= (float) (Math.sin(angle)  * playerRadius) +Player.playerDisplayPosY;canvas.drawLine(startX, startY, endX, endY, paint);}
				// The super power hand is measured against settedPowerTime, the same total that
				// power uses.
				if(Player.spowerTime>0 ){paint.setStrokeWidth(2);paint.setStyle(Paint.Style.FILL);paint.setColor(Color.BLACK);float angle= (float) (Math.toRadians(360.0 * (-1.0 * Player.spowerTime / Player.settedPowerTime) - 90.0));float startX= (float) (Math.cos(angle)  * (playerRadius/2)) + Player.playerDisplayPosX;  float startY= (float) (Math.sin(angle)  * (playerRadius/2)) +Player.playerDisplayPosY;float endX= (float) (Math.cos(angle)  * playerRadius) + Player.playerDisplayPosX;  float endY= (float) (Math.sin(angle)  * playerRadius) +Player.playerDisplayPosY;canvas.drawLine(startX, startY, endX, endY, paint);}
	 	 	if(Player.schildTime>0 ){paint.setStrokeWidth(2);paint.setStyle(Paint.Style.FILL);paint.setColor(Color.BLACK);float angle= (float) (Math.toRadians(360.0 * (-1.0 * Player.schildTime / Player.settedSchildTime) - 90.0));float startX= (float) (Math.cos(angle)  * (playerRadius/2)) + Player.playerDisplayPosX;  float startY= (float) (Math.sin(angle)  * (playerRadius/2)) +Player.playerDisplayPosY;float endX= (float) (Math.cos(angle)  * playerRadius) + Player.playerDisplayPosX;  float endY= (float) (Math.sin(angle)  * playerRadius) +Player.playerDisplayPosY;canvas.drawLine(startX, startY, endX, endY, paint);}
	 	if( frozenTime>0 ){paint.setStrokeWidth(2);paint.setStyle(Paint.Style.FILL);paint.setColor(Color.BLACK);float angle= (float) (Math.toRadians(360.0 * (-1.0 * frozenTime / settedFrozenTime) - 90.0));float startX= (float) (Math.cos(angle)  * (playerRadius/2)) + Player.playerDisplayPosX;  float startY= (float) (Math.sin(angle)  * (playerRadius/2)) +Player.playerDisplayPosY;float endX= (float) (Math.cos(angle)  * playerRadius) + Player.playerDisplayPosX;  float endY= (float) (Math.sin(angle)  * playerRadius) +Player.playerDisplayPosY;canvas.drawLine(startX, startY, endX, endY, paint);}
	       // On the surface the radius is replaced by the screen width after the circle is drawn,
	       // so later reads of playerRadius, such as those in draw, cover the whole screen.
	       if(blocksType==1) playerRadius=Draw.w.floatValue();
	       
}
 
/**
 * Derives the cell size from the screen: Draw.wF 1080 with zoomLevel 12 gives 90-pixel cells.
 * blockCountX adds one column and blockCountY two rows for cells cut by the screen edges. Every
 * tile bitmap is then scaled to the new size and setBorderColor rebuilds the 256 border tiles, so
 * this must run again whenever zoomLevel changes.
 */
public void setSize(){
	Level.blocksize = (int) (Draw.wF / zoomLevel);
	 
	Level.drawWF =(int) (Level.blocksize*20F);
	Level.blockCountX=(Draw.w.intValue()/Level.blocksize)+1; 
	Level.blockCountY=((Draw.h )/Level.blocksize)+2;
	 
	// Item sprites are scaled with Level.filter; the tiles below are scaled without filtering so
	// their pixel edges stay sharp.
	potion=Bitmap.createScaledBitmap(potiono, Level.blocksize, Level.blocksize, Level.filter);
	Level.star=Bitmap.createScaledBitmap(staro, Level.blocksize, Level.blocksize, Level.filter);
	diamant=Bitmap.createScaledBitmap(diamanto, Level.blocksize, Level.blocksize, Level.filter);
	herz=Bitmap.createScaledBitmap(herzo, Level.blocksize, Level.blocksize, Level.filter);
	ice=Bitmap.createScaledBitmap(iceo, Level.blocksize, Level.blocksize, Level.filter);
	schild=Bitmap.createScaledBitmap(schildo, Level.blocksize, Level.blocksize, Level.filter);
	power=Bitmap.createScaledBitmap(powero, Level.blocksize, Level.blocksize, Level.filter);
	spower=Bitmap.createScaledBitmap(spowero, Level.blocksize, Level.blocksize, Level.filter);
	life=Bitmap.createScaledBitmap(lifeo, Level.blocksize, Level.blocksize, Level.filter);
	 
	
	Level.block=Bitmap.createScaledBitmap(blocko, Level.blocksize, Level.blocksize, false);
	
	blockSolid2=Bitmap.createScaledBitmap(blockSolid2o, Level.blocksize, Level.blocksize, false);
	fog=Bitmap.createScaledBitmap(fogo, Level.blocksize, Level.blocksize, false);
	gold=Bitmap.createScaledBitmap(goldo, Level.blocksize, Level.blocksize, false);
	goldw=Bitmap.createScaledBitmap(goldwo, Level.blocksize, Level.blocksize, false);
	Level.stairs=Bitmap.createScaledBitmap(stairso, Level.blocksize, Level.blocksize, false);
	way=Bitmap.createScaledBitmap(wayo, Level.blocksize, Level.blocksize, false);
	info=Bitmap.createScaledBitmap(infoo, Level.blocksize, Level.blocksize, false);
	key=Bitmap.createScaledBitmap(keyo, Level.blocksize, Level.blocksize, false);
	 setBorderColor();
}

/**
 * Colour that createBitmaps and setBorderColor paint with. createColor sets it to a random choice,
 * and setBorderColor sets fixed grays and leaves it black.
 */
public static int color=Color.BLACK;
public static int lastColor1=-1;
public static int lastColor2=-1;
  
	/**
	 * Picks one of six colours, never one of the last two picked, so no colour repeats within
	 * three calls. The loop always ends because at most two of the six are ruled out.
	 */
	public static void createColor(){
		color=Color.BLACK;
		int c= randInt(0,5);
		while(c==lastColor1 ||c==lastColor2)
			c= randInt(0,5);
		lastColor2=lastColor1;
		lastColor1=c;
		if(c==0)  color=Color.rgb(128, 128, 0);
		else if(c==1)  color=Color.rgb(0, 128, 128);
		else if(c==2)  color=Color.rgb(128, 64, 64);
		else if(c==3)  color=Color.rgb(64, 64, 128);
		else if(c==4)  color=Color.rgb(128, 0, 128);
		else if(c==5)  color=Color.rgb(64, 128, 64);
		else if(c==6)  color=Color.rgb(128, 128, 128);
 	}
  
/**
 * Edge and corner pieces read by createBitmaps2, whose pixel ranges lay them out on 32 by 32
 * tiles.
 */
private static  Bitmap tileBase,topEdge,bottomEdge,rightEdge,leftEdge,topRightCorner,bottomRightCorner,topLeftCorner,bottomRightInner,bottomLeftCorner,bottomLeftInner ;
/**
 * Rebuilds the border tiles from the a/ assets on a background thread and swaps block and star for
 * the crate images. setBorderColorIsRunning stops a second call from starting another thread while
 * one is running.
 */
public static  void setBorderColor2() {
	if(!setBorderColorIsRunning){
		setBorderColorIsRunning=true;
	new Thread(new Runnable() {
 		@Override
 		public void run() {
 			createBitmaps2();
 			createColor();
	         try { 
			 kiste=BitmapFactory.decodeStream(assetManager.open("a/kiste.png")).copy(Bitmap.Config.ARGB_8888, false);
			 kiste2=BitmapFactory.decodeStream( assetManager.open("a/kiste2.png")).copy(Bitmap.Config.ARGB_8888, false);
	         } catch (IOException e) {e.printStackTrace();}
	         block=Bitmap.createScaledBitmap(kiste, Level.blocksize, Level.blocksize, false); 
	         star=Bitmap.createScaledBitmap(kiste2, Level.blocksize, Level.blocksize, filter);
	         setBorderColorIsRunning=false;
	    }
	    } ).start();
	}
  
}
public static  boolean setBorderColorIsRunning=false;
/**
 * Paints gray edge lines into all 256 border tiles, then darkens small fixed pixel groups in the
 * unscaled star and block images and rescales block, block2 to block4 and star. The edits go into
 * staro and blocko themselves, so repeated calls repaint the same pixels with the same colour.
 * color ends black.
 */
public static  void setBorderColor() {
	color=Color.rgb(  (100), (100), (100) );
	// createBitmaps reads color, so color must be set before this call.
	createBitmaps();
	
	    color=Color.rgb(  (50), (50), (50) );
	staro.setPixel(1, 1,color  );
	staro.setPixel(1, 2,color  );
	staro.setPixel(1, 3,color  );
	staro.setPixel(3, 1,color  );
	staro.setPixel(3, 2,color  );
	staro.setPixel(3, 3,color  );
	staro.setPixel(1, 1,color  );
	staro.setPixel(2, 1,color  );
	staro.setPixel(3, 1,color  );
	staro.setPixel(1, 3,color  );
	staro.setPixel(2, 3,color  );
	staro.setPixel(3, 3,color  );
	 
	 blocko.setPixel(1, 1,color  );
	 blocko.setPixel(1, 2,color  );
	 blocko.setPixel(1, 3,color  );
	 blocko.setPixel(2, 1,color  );
	 blocko.setPixel(2, 2,color  );
	 blocko.setPixel(2, 3,color  );
	 blocko.setPixel(3, 1,color  );
	 blocko.setPixel(3, 2,color  );
	 blocko.setPixel(3, 3,color  );
	 block=Bitmap.createScaledBitmap(blocko, Level.blocksize, Level.blocksize, false);
	 block2=Bitmap.createScaledBitmap(block2o, Level.blocksize, Level.blocksize, false);
	 block3=Bitmap.createScaledBitmap(block3o, Level.blocksize, Level.blocksize, false);

	 block4=Bitmap.createScaledBitmap(block4o, Level.blocksize, Level.blocksize, false);
	  
	 star=Bitmap.createScaledBitmap(staro, Level.blocksize, Level.blocksize, filter);
	  
	 
	 color=Color.rgb(  (0), (0), (0) );
}

/**
 * For each 8-bit key, reloads the 32 by 32 base tile and copies pieces over it in order: bottom
 * corners, top and bottom edges, top corners, side edges, then the inner bottom pieces where a
 * side meets the bottom. Later pieces overwrite earlier ones where they overlap. The bits follow
 * generateBorderInfo: top, left, right, bottom, then the four corners.
 */
public static void createBitmaps2(){
    try {
		topEdge=BitmapFactory.decodeStream(assetManager.open("a/o.png")).copy(Bitmap.Config.ARGB_8888, false);
		bottomEdge=BitmapFactory.decodeStream(assetManager.open("a/u.png")).copy(Bitmap.Config.ARGB_8888, false);
		rightEdge=BitmapFactory.decodeStream(assetManager.open("a/r.png")).copy(Bitmap.Config.ARGB_8888, false);
		leftEdge=BitmapFactory.decodeStream(assetManager.open("a/l.png")).copy(Bitmap.Config.ARGB_8888, false);
		topRightCorner=BitmapFactory.decodeStream(assetManager.open("a/ro.png")).copy(Bitmap.Config.ARGB_8888, false);
		bottomRightCorner=BitmapFactory.decodeStream(assetManager.open("a/ru.png")).copy(Bitmap.Config.ARGB_8888, false);
		topLeftCorner=BitmapFactory.decodeStream(assetManager.open("a/lo.png")).copy(Bitmap.Config.ARGB_8888, false);
		bottomLeftCorner=BitmapFactory.decodeStream(assetManager.open("a/lu.png")).copy(Bitmap.Config.ARGB_8888, false);
		bottomRightInner=BitmapFactory.decodeStream(assetManager.open("a/ru2.png")).copy(Bitmap.Config.ARGB_8888, false);
		bottomLeftInner=BitmapFactory.decodeStream(assetManager.open("a/lu2.png")).copy(Bitmap.Config.ARGB_8888, false);
		
		for (int i=0;i<=255;i++) {
		// The base is decoded again each round because setPixel edits it in place. Reusing it
		// would carry pieces from earlier keys into later tiles.
		tileBase=BitmapFactory.decodeStream(assetManager.open("a/a.png")).copy(Bitmap.Config.ARGB_8888, true);
		// Pads to 8 digits on the left: i = 5 gives "00000101", which sets the top-right and
		// bottom-right corner bits.
		String key = Integer.toBinaryString(i);while (key.length()<8){key="0"+key;}	
		if(key.substring(6,7).equalsIgnoreCase("1")) for (int x=0;x<7 ;x++) for (int y=24;y<32;y++) tileBase.setPixel(x, y, bottomLeftCorner.getPixel(x, y-24));
		
		if(key.substring(7,8).equalsIgnoreCase("1")) for (int x=24;x<32;x++) for (int y=24;y<32;y++) tileBase.setPixel(x, y, bottomRightCorner.getPixel(x-24, y-24));
		
		if(key.substring(0,1).equalsIgnoreCase("1")) for (int x=0; x<32;x++) for (int y=0; y<20; y++) tileBase.setPixel(x, y, topEdge.getPixel(x, y));

		if(key.substring(3,4).equalsIgnoreCase("1")) for (int x=0; x<32;x++) for (int y=24;y<32;y++) tileBase.setPixel(x, y, bottomEdge.getPixel(x, y-24));
		
		if(key.substring(5,6).equalsIgnoreCase("1")) for (int x=24;x<32;x++) for (int y=0; y<17;y++) tileBase.setPixel(x, y, topRightCorner.getPixel(x-24, y));
		
		if(key.substring(4,5).equalsIgnoreCase("1")) for (int x=0; x<7;x++) for (int y=0; y<17;y++) tileBase.setPixel(x, y, topLeftCorner.getPixel(x, y));
		
		if(key.substring(1,2).equalsIgnoreCase("1")) for (int x=0; x<7;x++) for (int y=0; y<32;y++) tileBase.setPixel(x, y, leftEdge.getPixel(x, y));
		
		if(key.substring(2,3).equalsIgnoreCase("1")) for (int x=24;x<32;x++) for (int y=0;y<32;y++) tileBase.setPixel(x, y, rightEdge.getPixel(x-24, y));
		
		if(key.substring(1,2).equalsIgnoreCase("1") && key.substring(3,4).equalsIgnoreCase("1")) for (int x=1;x<8;x++) for (int y=23;y<32;y++) tileBase.setPixel(x, y, bottomLeftInner.getPixel(x-1, y-23));
		
		if(key.substring(2,3).equalsIgnoreCase("1")&&  key.substring(3,4).equalsIgnoreCase("1") ) for (int x=24;x<32;x++) for (int y=23;y<32;y++) tileBase.setPixel(x, y, bottomRightInner.getPixel(x-24, y-23));
	
	    blockBitmaps[Integer.parseInt(key, 2)]=Bitmap.createScaledBitmap(tileBase, Level.blocksize, Level.blocksize, false);
		}
	}catch (IOException e) {e.printStackTrace();}	
 
}
/**
 * Indexed by border key and filled by createBitmaps or createBitmaps2, whichever ran last.
 */
private static Bitmap[] blockBitmaps=new Bitmap[256];
/**
 * Uses the same key scheme on the small blockSolidT image, whose pixel coordinates go up to 4,
 * painting with color. Edge bits paint a full side line and corner bits a single corner pixel.
 * Example: 144 is "10010000", which paints the top and bottom lines. An IOException stops the loop
 * and leaves the later entries as they were.
 */
public static void createBitmaps(){
for (int i=0;i<=255;i++) {
try {
	// Decoded again each round for the same reason as in createBitmaps2: the pixel edits are made
	// in place.
	InputStream ims2 = assetManager.open("b/blockSolidT.png");
	bsTo=BitmapFactory.decodeStream(ims2).copy(Bitmap.Config.ARGB_8888, true);
	ims2.close();
	String key = Integer.toBinaryString(i);while (key.length()<8){key="0"+key;}	
	
	
	if(key.substring(0,1).equalsIgnoreCase("1")) setT(bsTo);
	if(key.substring(1,2).equalsIgnoreCase("1")) setL(bsTo);
	if(key.substring(2,3).equalsIgnoreCase("1")) setR(bsTo);
	if(key.substring(3,4).equalsIgnoreCase("1")) setB(bsTo);

	if(key.substring(4,5).equalsIgnoreCase("1")) bsTo.setPixel(0, 0,color  );
	if(key.substring(5,6).equalsIgnoreCase("1")) bsTo.setPixel(4, 0,color  );
	if(key.substring(6,7).equalsIgnoreCase("1")) bsTo.setPixel(0, 4,color  );
	if(key.substring(7,8).equalsIgnoreCase("1")) bsTo.setPixel(4, 4,color  );
	
	
	
    blockBitmaps[Integer.parseInt(key, 2)]=Bitmap.createScaledBitmap(bsTo, Level.blocksize, Level.blocksize, false);
	} catch (IOException e) {e.printStackTrace();break;}	
}	    
}
/**
 * The side painters used by createBitmaps each colour one five-pixel line along an edge of the
 * bitmap, and neighbouring sides share their corner pixel.
 */
private static void setR(Bitmap b) {
	b.setPixel(4, 0,color  );
	b.setPixel(4, 1,color  );
	b.setPixel(4, 2,color  );
	b.setPixel(4, 3,color  );
	b.setPixel(4, 4,color  );
}
private static void setB(Bitmap b) {
	b.setPixel(0, 4,color  );
	b.setPixel(1, 4,color  );
	b.setPixel(2, 4,color  );
	b.setPixel(3, 4,color  );
	b.setPixel(4, 4,color  );
}
private static void setL(Bitmap b) {
	b.setPixel(0, 0,color  );
	b.setPixel(0, 1,color  );
	b.setPixel(0, 2,color  );
	b.setPixel(0, 3,color  );
	b.setPixel(0, 4,color  );
	
}
private static void setT(Bitmap b) {
	b.setPixel(0, 0,color  );
	b.setPixel(1, 0,color  );
	b.setPixel(2, 0,color  );
	b.setPixel(3, 0,color  );
	b.setPixel(4, 0,color  );
}
/**
 * borderKey must lie between 0 and 255, as generateBorderInfo makes it. A key whose tile has not
 * been built yet returns null.
 */
public static Bitmap   getBitmap(Block b){
	return blockBitmaps[b.borderKey];
}

 
}
