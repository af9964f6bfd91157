/*
 * Keeps the shop prices in a static array and builds the fixed 42 by 20 surface map into Level's
 * shared static fields. initPrices or setPrices must run before any price method, because prices
 * stays null until then; updatePrice, getPrice and checkEnoughGold all index that array by item
 * id. generateSurface fills Level.blocks in [y][x] order. It first runs a loop that walls off
 * everything outside the hand-drawn areas, then makes fixed assignments for the dungeon, boss
 * room, paths and shop. Each shop item block's itemID is an index into prices, and the method ends
 * by calling Level.generateBorderInfo on the finished grid.
 */
package de.renbedor.cavequest.components;

public class Surface {

	/**
	 * Indexed by shop item id; the shop blocks built below use ids 0 to 6, tagged life, herz,
	 * diamant, potion, schild, power and ice.
	 */
	private static Integer [] prices;
	
	public static void initPrices(){
		// Ten slots, but only 0 to 7 get a value here, so slots 8 and 9 stay null. Each call
		// replaces the whole array, which drops any earlier price rises.
		prices = new Integer[10];
		prices[0] = 100;
		prices[1] = 10;
		prices[2] = 10;
		prices[3] = 10;
		prices[4] = 50;
		prices[5] = 50;
		prices[6] = 50;
		prices[7] = 50;
	}
	
	public static void setPrices(Integer[] newPrices){
		// Defaults are restored first, so any index that newPrices does not cover keeps its
		// default. For example {200, 20} sets id 0 to 200 and id 1 to 20 and leaves ids 2 to 7 at
		// 10 or 50. An array longer than ten throws ArrayIndexOutOfBoundsException.
		initPrices();
		for (int i=0; i<newPrices.length; i++){
			prices[i] = newPrices[i];
		}
	}

	/**
	 * Id 0 rises by 100 per call, ids 4 to 6 by 10, and every other id by 1.
	 */
	public static void updatePrice(int id){
		// Needs prices initialised and id inside the array. Example: the first rise for id 0 moves
		// 100 to 200, while id 1 moves from 10 to 11.
		if (id == 0){
			prices[id] = prices[id] + 100;
		}
		else if (id == 4 || id == 5 || id == 6) {
			prices[id] = prices[id] + 10;
		}
		else {
			prices[id] = prices[id] + 1;
		}
	}

	public static Integer[] getPrices(){
		// Returns the live array rather than a copy, so writes through it change the prices every
		// other method reads.
		return prices;
	}

	public static int getPrice(int id){
		return prices[id];
	}

	public static boolean checkEnoughGold(int gold, int id) {
		// Equal counts as enough: gold 50 against a price of 50 returns true.
		return gold >= prices[id];
	}
	
	public static void generateSurface (int playerPos){
		
		// generate map
		Level.levelSizeX = 42;
		// The fixed assignments below reach x = 40 and y = 15, which stay inside these sizes.
		Level.levelSizeY = 20;
		Level.blocks = new Block [Level.levelSizeY][Level.levelSizeX];
		
		// default player pos
		if (playerPos == 1)	{
			// Any playerPos other than 1, 2 or 3 leaves the start position from the previous
			// level. Each start lands on a cell opened later: (9, 7) in the room at x 8 to 10,
			// (18, 3) on the stairs row, and (16, 10) in the dungeon shaft.
			Level.startPlayerPosX = 9;
			Level.startPlayerPosY = 7;
		}
		else if (playerPos == 2){
			Level.startPlayerPosX = 18;
			Level.startPlayerPosY = 3;
		}
		else if (playerPos == 3){
			Level.startPlayerPosX = 16;
			Level.startPlayerPosY = 10;
		}
		
		// init map
		for (int ix=0; ix<Level.levelSizeX; ix++){
			for (int iy=0; iy<Level.levelSizeY; iy++){
				
				// Every cell starts as open, visible ground, and the checks below only ever turn
				// it into a type 99 wall with condition 999999, so their order does not change the
				// result.
				Block block = new Block();
				block.type = 0;
				block.view = true;
				
				// all walls
				if (ix==0 || ix==Level.levelSizeX-1 || iy==0 || iy==Level.levelSizeY-1) { 
					block.type = 99;
					block.setCondition(999999f);
				}
				
				if (iy==4 && ix==18){
					block.type = 99;	
					block.setCondition(999999f);
				}
				
				if (iy==3 && ix==19){
					// The stairs flag goes on a cell that is still a wall here; row 3 at x 18 and
					// 19 is set back to type 0 further down.
					block.stairsN = true;
				}
				
				// dungeon area
				if (iy>8){
					block.type = 99;	
					block.setCondition(999999f);
				}
				
				// stone border
				if (ix<15){
					block.type = 99;	
					block.setCondition(999999f);
				}
				
				// stone border
				if (ix>17 && iy!=7){
					block.type = 99;	
					block.setCondition(999999f);
				}
				
				if (iy<2 || iy>12){
					block.type = 99;	
					block.setCondition(999999f);
				}
				
				// Taken together, the checks leave open only x 15 to 17 for y 2 to 8 and the
				// corridor y = 7 from x 15 to 40; the assignments after the loop carve out the
				// rest.
				Level.blocks[iy][ix] = block;
			}
		}
		
		// dungeon
		Level.blocks[8][16].way = true;
		Level.blocks[9][16].way = true;
		Level.blocks[10][16].way = true;
		Level.blocks[11][16].way = true;
		Level.blocks[12][16].way = true;
		
		// Row 8 of column 16 is already open from the loop, so only y 9 to 12 are cleared to
		// extend the shaft downward.
		Level.blocks[9][16].type = 0;
		Level.blocks[10][16].type = 0;
		Level.blocks[11][16].type = 0;
		Level.blocks[12][16].type = 0;
		
		// Opens a 3 by 2 pocket at x 15 to 17, y 14 and 15, which holds the monster spawn cell
		// (16, 15) used below.
		Level.blocks[14][15].type = 0;
		Level.blocks[15][15].type = 0;
		Level.blocks[14][16].type = 0;
		Level.blocks[15][16].type = 0;
		Level.blocks[14][17].type = 0;
		Level.blocks[15][17].type = 0;
		
		// boss area
		
		Level.blocks[10][10].type = 0;
		// Clears rows y 10 to 15 across x 10 to 14 and x 18 to 22, leaving single wall cells at x
		// 11 and x 21 on rows y 11 and y 14.
		Level.blocks[11][10].type = 0;
		Level.blocks[12][10].type = 0;
		Level.blocks[13][10].type = 0;
		Level.blocks[14][10].type = 0;
		Level.blocks[15][10].type = 0;
				
		Level.blocks[10][11].type = 0;
		Level.blocks[12][11].type = 0;
		Level.blocks[13][11].type = 0;
		Level.blocks[15][11].type = 0;
		
		Level.blocks[10][12].type = 0;
		Level.blocks[11][12].type = 0;
		Level.blocks[12][12].type = 0;
		Level.blocks[13][12].type = 0;
		Level.blocks[14][12].type = 0;
		Level.blocks[15][12].type = 0;
		
		Level.blocks[10][13].type = 0;
		Level.blocks[11][13].type = 0;
		Level.blocks[12][13].type = 0;
		Level.blocks[13][13].type = 0;
		Level.blocks[14][13].type = 0;
		Level.blocks[15][13].type = 0;
		
		Level.blocks[10][14].type = 0;
		Level.blocks[11][14].type = 0;
		Level.blocks[12][14].type = 0;
		Level.blocks[13][14].type = 0;
		Level.blocks[14][14].type = 0;
		Level.blocks[15][14].type = 0;
		
		Level.blocks[10][18].type = 0;
		Level.blocks[11][18].type = 0;
		Level.blocks[12][18].type = 0;
		Level.blocks[13][18].type = 0;
		Level.blocks[14][18].type = 0;
		Level.blocks[15][18].type = 0;
		
		Level.blocks[10][19].type = 0;
		Level.blocks[11][19].type = 0;
		Level.blocks[12][19].type = 0;
		Level.blocks[13][19].type = 0;
		Level.blocks[14][19].type = 0;
		Level.blocks[15][19].type = 0;
		
		Level.blocks[10][20].type = 0;
		Level.blocks[11][20].type = 0;
		Level.blocks[12][20].type = 0;
		Level.blocks[13][20].type = 0;
		Level.blocks[14][20].type = 0;
		Level.blocks[15][20].type = 0;
				
		Level.blocks[10][21].type = 0;
		Level.blocks[12][21].type = 0;
		Level.blocks[13][21].type = 0;
		Level.blocks[15][21].type = 0;
		
		Level.blocks[10][22].type = 0;
		Level.blocks[11][22].type = 0;
		Level.blocks[12][22].type = 0;
		Level.blocks[13][22].type = 0;
		Level.blocks[14][22].type = 0;
		Level.blocks[15][22].type = 0;
		
		for (int j=0; j<Level.levelN; j++){
			// Adds one monster per level number at cell (16, 15), capped by the break: j runs from
			// 0 to at most 51. So levelN 10 gives 10 monsters, levelN 100 gives 52, and levelN 0
			// or below gives none.
			addMonster1(15, 16);
			if (j > 50) { break; }
		}

		// Widens the shaft at y 12 to span x 15 to 17.
		Level.blocks[12][15].type = 0;
		Level.blocks[12][17].type = 0;
		Level.blocks[12][15].way = true;
		Level.blocks[12][17].way = true;
						
		// Turns x 14 and x 18 at y 11 to 13 back into walls after the boss-area clearing opened
		// them; only type is reassigned here, while condition was set to 999999 in the loop.
		Level.blocks[11][14].type = 99;
		Level.blocks[12][14].type = 99;
		Level.blocks[13][14].type = 99;
		
		Level.blocks[11][18].type = 99;
		Level.blocks[12][18].type = 99;
		Level.blocks[13][18].type = 99;

		// paths

		for (int i=9; i<40; i++){
			// Marks row y 7 as path from x 9 to 39, linking the start room, the shaft column and
			// the shop corridor.
			Level.blocks[7][i].way = true;
		}
		
		// The path climbs column 16 to y 3, then runs east along y 3 to the stairs at x 19.
		Level.blocks[6][16].way = true;
		Level.blocks[5][16].way = true;
		Level.blocks[4][16].way = true;
		Level.blocks[3][16].way = true;
		
		Level.blocks[3][17].way = true;
		Level.blocks[3][18].way = true;
		Level.blocks[3][19].way = true;
		
		// Spurs off the y 7 path at x 27, 31 and 35 run up to y 4 and down to y 10, each ending on
		// a shop item cell.
		Level.blocks[6][27].way = true;
		Level.blocks[5][27].way = true;
		Level.blocks[4][27].way = true;
		Level.blocks[8][27].way = true;
		Level.blocks[9][27].way = true;
		Level.blocks[10][27].way = true;
		
		Level.blocks[6][31].way = true;
		Level.blocks[5][31].way = true;
		Level.blocks[4][31].way = true;
		Level.blocks[8][31].way = true;
		Level.blocks[9][31].way = true;
		Level.blocks[10][31].way = true;
		
		Level.blocks[6][35].way = true;
		Level.blocks[5][35].way = true;
		Level.blocks[4][35].way = true;
		Level.blocks[8][35].way = true;
		Level.blocks[9][35].way = true;
		Level.blocks[10][35].way = true;
		
		// Clears a 3 by 3 room at x 8 to 10, y 6 to 8, around start position 1, plus a corridor at
		// y 7 from x 11 to 14 that joins it to the open column at x 15.
		Level.blocks[6][8].type = 0;
		Level.blocks[7][8].type = 0;
		Level.blocks[8][8].type = 0;

		Level.blocks[6][9].type = 0;
		Level.blocks[7][9].type = 0;
		Level.blocks[8][9].type = 0;
	
		Level.blocks[6][10].type = 0;
		Level.blocks[7][10].type = 0;
		Level.blocks[8][10].type = 0;
	
		Level.blocks[7][11].type = 0;
		Level.blocks[7][12].type = 0;
		Level.blocks[7][13].type = 0;
		Level.blocks[7][14].type = 0;
		
		// Opens the stairs cell (19, 3) and the cell before it, both of which the loop had walled.
		Level.blocks[3][18].type = 0;
		Level.blocks[3][19].type = 0;
		
		// shop

		Level.blocks[5][15].setCondition(999999f);
		Level.blocks[5][15].type = 99;
		Level.blocks[5][17].setCondition(999999f);
		Level.blocks[5][17].type = 99;
		
		// Type 1 cells with condition 100 flank the y 7 crossing at x 16 and the y 3 crossing, and
		// sit on the corners of the start room.
		Level.blocks[6][15].setCondition(100f);
		Level.blocks[6][15].type = 1;
		Level.blocks[6][17].setCondition(100f);
		Level.blocks[6][17].type = 1;
		Level.blocks[8][15].setCondition(100f);
		Level.blocks[8][15].type = 1;
		Level.blocks[8][17].setCondition(100f);
		Level.blocks[8][17].type = 1;
		
		Level.blocks[6][8].setCondition(100f);
		Level.blocks[6][8].type = 1;
		Level.blocks[6][10].setCondition(100f);
		Level.blocks[6][10].type = 1;
		Level.blocks[8][8].setCondition(100f);
		Level.blocks[8][8].type = 1;
		Level.blocks[8][10].setCondition(100f);
		Level.blocks[8][10].type = 1;
		
		Level.blocks[2][15].setCondition(100f);
		Level.blocks[2][15].type = 1;
		Level.blocks[2][17].setCondition(100f);
		Level.blocks[2][17].type = 1;
		Level.blocks[4][15].setCondition(100f);
		Level.blocks[4][15].type = 1;
		Level.blocks[4][17].setCondition(100f);
		Level.blocks[4][17].type = 1;
		
		Level.blocks[3][19].text = "DUNGEON";
		Level.blocks[6][23].text = "SHOP";
		Level.blocks[8][23].text = "SHOP";
		
		// Runs before the InfoText fields below are read, so the blocks receive whatever values it
		// leaves in them.
		InfoText.updateTexts();
		
		// Three of the type 1 cells just placed are set back to type 0 and given info text; the
		// later assignment wins.
		Level.blocks[2][17].type = 0;
		Level.blocks[2][17].info = true;
		Level.blocks[2][17].infoText = InfoText.surface2;
			
		Level.blocks[6][15].type = 0;
		Level.blocks[6][15].info = true;
		Level.blocks[6][15].infoText = InfoText.surface1;
		
		Level.blocks[11][16].type = 0;
		Level.blocks[11][16].info = true;
		Level.blocks[11][16].infoText = InfoText.surface3;
		
		Level.blocks[6][8].type = 0;
		Level.blocks[6][8].info = true;
		Level.blocks[6][8].infoText = InfoText.surface4;
		
		// shop items
		

		Level.blocks[6][23].type = 0;
		Level.blocks[6][23].info = true;
		Level.blocks[6][23].infoText = InfoText.shop;
				
		// Each shop is a 3 by 3 room around its item cell, joined to the y 7 path by one cleared
		// cell; this one spans x 26 to 28, y 3 to 5, with its door at (27, 6).
		Level.blocks[3][26].type = 0;
		Level.blocks[4][26].type = 0;
		Level.blocks[5][26].type = 0;
		
		Level.blocks[3][27].type = 0;
		Level.blocks[4][27].type = 0;
		Level.blocks[5][27].type = 0;
		
		Level.blocks[3][28].type = 0;
		Level.blocks[4][28].type = 0;
		Level.blocks[5][28].type = 0;
		
		Level.blocks[6][27].type = 0;
		
		Level.blocks[3][25].shopPrice = true;
		// The marker at x 25 lies outside the cleared room and pairs with the item cell through
		// itemID 0, which is also index 0 of prices, 100 by default.
		Level.blocks[3][25].itemID = 0;
		
		Level.blocks[4][27].itemID = 0;
		Level.blocks[4][27].shop = true;
		Level.blocks[4][27].life = true;
		
		Level.blocks[5][26].info = true;
		Level.blocks[5][26].infoText = InfoText.shopLife;
		
				
		// The same layout mirrored below the path: room at y 9 to 11, door at (27, 8), marker at
		// (25, 11), id 1.
		Level.blocks[9][26].type = 0;
		Level.blocks[10][26].type = 0;
		Level.blocks[11][26].type = 0;
		
		Level.blocks[9][27].type = 0;
		Level.blocks[10][27].type = 0;
		Level.blocks[11][27].type = 0;
		
		Level.blocks[9][28].type = 0;
		Level.blocks[10][28].type = 0;
		Level.blocks[11][28].type = 0;
		
		Level.blocks[8][27].type = 0;
		
		Level.blocks[11][25].shopPrice = true;
		Level.blocks[11][25].itemID = 1;
		Level.blocks[10][27].itemID = 1;
		Level.blocks[10][27].shop = true;
		Level.blocks[10][27].herz = true;
		
		Level.blocks[9][26].info = true;
		Level.blocks[9][26].infoText = InfoText.shopHerz;
				
		// Rooms at x 30 to 32 and x 34 to 36 repeat the pattern for ids 2 to 5, above and below
		// the path.
		Level.blocks[3][30].type = 0;
		Level.blocks[4][30].type = 0;
		Level.blocks[5][30].type = 0;
		
		Level.blocks[3][31].type = 0;
		Level.blocks[4][31].type = 0;
		Level.blocks[5][31].type = 0;
		
		Level.blocks[3][32].type = 0;
		Level.blocks[4][32].type = 0;
		Level.blocks[5][32].type = 0;
		
		Level.blocks[6][31].type = 0;
		
		Level.blocks[3][29].shopPrice = true;
		Level.blocks[3][29].itemID = 2;
			
		Level.blocks[4][31].itemID = 2;
		Level.blocks[4][31].shop = true;
		Level.blocks[4][31].diamant = true;
		
		Level.blocks[5][30].info = true;
		Level.blocks[5][30].infoText = InfoText.shopDamage;
		
		Level.blocks[9][30].type = 0;
		Level.blocks[10][30].type = 0;
		Level.blocks[11][30].type = 0;
		
		Level.blocks[9][31].type = 0;
		Level.blocks[10][31].type = 0;
		Level.blocks[11][31].type = 0;
		
		Level.blocks[9][32].type = 0;
		Level.blocks[10][32].type = 0;
		Level.blocks[11][32].type = 0;
		
		Level.blocks[8][31].type = 0;
		
		Level.blocks[11][29].shopPrice = true;
		Level.blocks[11][29].itemID = 3;
			
		Level.blocks[10][31].itemID = 3;
		Level.blocks[10][31].shop = true;
		Level.blocks[10][31].potion = true;
		
		Level.blocks[9][30].info = true;
		Level.blocks[9][30].infoText = InfoText.shopPotion;
		
		Level.blocks[3][34].type = 0;
		Level.blocks[4][34].type = 0;
		Level.blocks[5][34].type = 0;	
		
		Level.blocks[3][35].type = 0;
		Level.blocks[4][35].type = 0;
		Level.blocks[5][35].type = 0;
		
		Level.blocks[3][36].type = 0;
		Level.blocks[4][36].type = 0;
		Level.blocks[5][36].type = 0;
		
		Level.blocks[6][35].type = 0;
		
		Level.blocks[3][33].shopPrice = true;
		Level.blocks[3][33].itemID = 4;
			
		Level.blocks[4][35].itemID = 4;
		Level.blocks[4][35].shop = true;
		Level.blocks[4][35].schild = true;
		
		Level.blocks[5][34].info = true;
		Level.blocks[5][34].infoText = InfoText.shopShild;
		
		Level.blocks[9][34].type = 0;
		Level.blocks[10][34].type = 0;
		Level.blocks[11][34].type = 0;
			
		Level.blocks[9][35].type = 0;
		Level.blocks[10][35].type = 0;
		Level.blocks[11][35].type = 0;
			
		Level.blocks[9][36].type = 0;
		Level.blocks[10][36].type = 0;
		Level.blocks[11][36].type = 0;
		
		Level.blocks[8][35].type = 0;
		
		Level.blocks[11][33].shopPrice = true;
		Level.blocks[11][33].itemID = 5;
			
		Level.blocks[10][35].itemID = 5;
		Level.blocks[10][35].shop = true;
		Level.blocks[10][35].power = true;
			
		Level.blocks[9][34].info = true;
		Level.blocks[9][34].infoText = InfoText.shopDouble;
		
		// The last shop sits at the east end of the y 7 path: room x 38 to 40, y 6 to 8, entered
		// straight from the path, with its marker at (37, 6).
		Level.blocks[6][38].type = 0;
		Level.blocks[7][38].type = 0;
		Level.blocks[8][38].type = 0;
			
		Level.blocks[6][39].type = 0;
		Level.blocks[7][39].type = 0;
		Level.blocks[8][39].type = 0;
			
		Level.blocks[6][40].type = 0;
		Level.blocks[7][40].type = 0;
		Level.blocks[8][40].type = 0;
				
		Level.blocks[6][37].shopPrice = true;
		Level.blocks[6][37].itemID = 6;
			
		Level.blocks[7][39].itemID = 6;
		Level.blocks[7][39].shop = true;
		Level.blocks[7][39].ice = true;
			
		Level.blocks[8][38].info = true;
		Level.blocks[8][38].infoText = InfoText.shopIce;
		
		// Called last, once every block has its final state.
		Level.generateBorderInfo();
	}
	
	
	private static void addMonster1(int y, int x){
		// Arguments are (y, x) to match the [y][x] grid order; the monster takes a fresh id from
		// Level.getMonsterID and goes into that cell's monster list.
		Monster monster1 = new Monster();
		monster1.posX = x;
		monster1.posY = y;
		monster1.monsterID = Level.getMonsterID();
		monster1.type = 1;
		monster1.showInfo = false;
		monster1.speedFactor = 0.8f;
		monster1.setInitLive(1);
		monster1.damage = 1;
		Level.blocks[y][x].monsters.add(monster1);
	}
	
	private static void addMonster2(int y, int x){
		// Same as addMonster1 except type 3 and speed factor 0.6.
		Monster monster2 = new Monster();
		monster2.posX = x;
		monster2.posY = y;
		monster2.monsterID = Level.getMonsterID();
		monster2.type = 3;
		monster2.showInfo = false;
		monster2.speedFactor = 0.6f;
		monster2.setInitLive(1);
		monster2.damage = 1;
		Level.blocks[y][x].monsters.add(monster2);
	}
	
	private static void addMonster3(int y, int x){
		// Same as addMonster1 except type 5 and speed factor 1.
		Monster monster3 = new Monster();
		monster3.posX = x;
		monster3.posY = y;
		monster3.monsterID = Level.getMonsterID();
		monster3.type = 5;
		monster3.showInfo = false;
		monster3.speedFactor = 1f;
		monster3.setInitLive(1);
		monster3.damage = 1;
		Level.blocks[y][x].monsters.add(monster3);
	}
}
