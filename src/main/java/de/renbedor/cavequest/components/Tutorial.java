/*
 * Builds the fixed tutorial level by writing straight into the static fields of Level, so any
 * level held there before is replaced. A 59-by-9 grid is filled with plain type-0 blocks, and the
 * middle row is flagged as the way. Single cells then get info texts, pickups, earth or stone
 * types and monsters, placed from left to right. The difficulty is the only input, and it is
 * passed to every monster generator call. After placement, Level's stair, border and border-info
 * generators run, and finally the way flag is set again on two cells of the middle row.
 */
package de.renbedor.cavequest.components;

public class Tutorial {

	/**
	 * Erzeugt das Level des Tutorials
	 * 
	 * @param difficulty
	 *            Schwierigkeitsgrad
	 */
	public static void createTutorial(int difficulty) {
		// The sizes must be set before the array allocation below, which reads them; the array is
		// indexed [row][column], that is blocks[y][x].
		Level.levelSizeX = 59;
		Level.levelSizeY = 9;
		Level.blocks = new Block[Level.levelSizeY][Level.levelSizeX];
		Level.startPlayerPosX = 2;
		// Integer division puts the player in row 9 / 2 = 4, the same middle row that the fill
		// loop marks as the way.
		Level.startPlayerPosY = Level.levelSizeY / 2;

		// Alle Felder mit Bloecken vom Typ 0 fuellen
		for (int x = 0; x < Level.levelSizeX; x++) {
			for (int y = 0; y < Level.levelSizeY; y++) {
				// Each cell gets its own Block, so a flag set later on one cell does not show up
				// on any other.
				Block block = new Block();
				block.type = 0;
				// Mittlere Zeile als Weg markieren
				if (y == (Level.levelSizeY / 2)) {
					block.way = true;
				}
				Level.blocks[y][x] = block;
			}
		}

		// [Info]
		Level.blocks[4][3].info = true;
		// Placements follow one pattern: an object sits in row 2 or 6 and its info text sits right
		// next to it, further out in row 1 or 7. For example, the heart is at [2][4] and its text
		// at [1][4].
		Level.blocks[4][3].infoText = InfoText.tutorial_0;

		// [Herz]
		Level.blocks[2][4].herz = true;

		// [Info]
		Level.blocks[1][4].info = true;
		Level.blocks[1][4].infoText = InfoText.tutorial_1;

		// [Edelstein]
		Level.blocks[2][7].diamant = true;

		// [Info]
		Level.blocks[1][7].info = true;
		Level.blocks[1][7].infoText = InfoText.tutorial_2;

		// [Erde]
		Level.blocks[6][4].type = 1;

		// [Info]
		Level.blocks[7][4].info = true;
		Level.blocks[7][4].infoText = InfoText.tutorial_3;

		// [Steine]
		Level.blocks[6][7].type = 2;

		// [Info]
		Level.blocks[7][7].info = true;
		Level.blocks[7][7].infoText = InfoText.tutorial_4;

		// [Info]
		Level.blocks[2][10].info = true;
		Level.blocks[2][10].infoText = InfoText.tutorial_10;

		// [Info]
		Level.blocks[2][13].info = true;
		Level.blocks[2][13].infoText = InfoText.tutorial_11;

		// [Erde 8x]
		Level.blocks[7][10].type = 1;
		// Earth (type 1) here builds a pocket: columns 10 and 13 over rows 5 to 7, closed along
		// row 5 at columns 11 and 12, around the two monsters below it.
		Level.blocks[6][10].type = 1;
		Level.blocks[5][10].type = 1;
		Level.blocks[7][13].type = 1;
		Level.blocks[6][13].type = 1;
		Level.blocks[5][13].type = 1;
		Level.blocks[5][12].type = 1;
		Level.blocks[5][11].type = 1;

		// [Einfacher Monster 2x]
		Level.blocks[6][11].monsters
				.add(Level.generateMonster1(11, 6, 10.0, difficulty));
		Level.blocks[6][12].monsters
				.add(Level.generateMonster1(12, 6, 10.0, difficulty));

		// [Erde 3x]
		Level.blocks[1][15].type = 1;
		Level.blocks[2][15].type = 1;
		Level.blocks[3][15].type = 1;

		// [Erde 3x]
		Level.blocks[1][19].type = 1;
		Level.blocks[2][19].type = 1;
		Level.blocks[3][19].type = 1;

		// [Erde 3x]
		Level.blocks[3][16].type = 1;
		Level.blocks[3][17].type = 1;
		Level.blocks[3][18].type = 1;

		// [Einfacher Monster 6x]
		Level.blocks[2][16].monsters.add(Level.generateMonster1(16, 2, 20.0,
				difficulty));
		Level.blocks[2][17].monsters.add(Level.generateMonster1(17, 2, 20.0,
				difficulty));
		Level.blocks[2][18].monsters.add(Level.generateMonster1(18, 2, 20.0,
				difficulty));
		Level.blocks[1][16].monsters.add(Level.generateMonster1(16, 1, 20.0,
				difficulty));
		Level.blocks[1][17].monsters.add(Level.generateMonster1(17, 1, 20.0,
				difficulty));
		Level.blocks[1][18].monsters.add(Level.generateMonster1(18, 1, 20.0,
				difficulty));

		// [Schild]
		Level.blocks[6][17].schild = true;
		// ultiCount is set on every shield, ice and power cell (10, 10 and 15), while potions,
		// hearts and gems get none.
		Level.blocks[6][17].ultiCount = 10;

		// [Info]
		Level.blocks[7][17].info = true;
		Level.blocks[7][17].infoText = InfoText.tutorial_5;

		// [Erde 9x]
		Level.blocks[7][21].type = 1;
		Level.blocks[6][21].type = 1;
		Level.blocks[5][21].type = 1;
		Level.blocks[7][25].type = 1;
		Level.blocks[6][25].type = 1;
		Level.blocks[5][25].type = 1;
		Level.blocks[5][22].type = 1;
		Level.blocks[5][23].type = 1;
		Level.blocks[5][24].type = 1;

		// [Einfacher Monster 2x]
		Level.blocks[6][22].monsters.add(Level.generateMonster1(22, 6, 40.0,
				difficulty));
		Level.blocks[6][24].monsters.add(Level.generateMonster1(24, 6, 40.0,
				difficulty));

		// [Eis]
		Level.blocks[2][23].ice = true;
		Level.blocks[2][23].ultiCount = 10;

		// [Info]
		Level.blocks[1][23].info = true;
		Level.blocks[1][23].infoText = InfoText.tutorial_6;

		// [Erde 3x]
		Level.blocks[1][27].type = 1;
		Level.blocks[2][27].type = 1;
		Level.blocks[3][27].type = 1;

		// [Erde 3x]
		Level.blocks[1][31].type = 1;
		Level.blocks[2][31].type = 1;
		Level.blocks[3][31].type = 1;

		// [Erde 3x]
		Level.blocks[3][28].type = 1;
		Level.blocks[3][29].type = 1;
		Level.blocks[3][30].type = 1;

		// [Einfacher Monster 6x]
		Level.blocks[2][28].monsters.add(Level.generateMonster1(28, 2, 40.0,
				difficulty));
		Level.blocks[2][29].monsters.add(Level.generateMonster1(29, 2, 40.0,
				difficulty));
		Level.blocks[2][30].monsters.add(Level.generateMonster1(30, 2, 40.0,
				difficulty));
		Level.blocks[1][28].monsters.add(Level.generateMonster1(28, 1, 40.0,
				difficulty));
		Level.blocks[1][29].monsters.add(Level.generateMonster1(29, 1, 40.0,
				difficulty));
		Level.blocks[1][30].monsters.add(Level.generateMonster1(30, 1, 40.0,
				difficulty));

		// [Macht]
		Level.blocks[6][29].power = true;
		Level.blocks[6][29].ultiCount = 15;

		// [Info]
		Level.blocks[7][29].info = true;
		Level.blocks[7][29].infoText = InfoText.tutorial_7;

		// [Trank]
		Level.blocks[6][35].potion = true;
		Level.blocks[6][36].potion = true;
		Level.blocks[6][37].potion = true;

		// [Info]
		Level.blocks[7][36].info = true;
		Level.blocks[7][36].infoText = InfoText.tutorial_8;

		// [Macht]
		Level.blocks[2][35].power = true;
		Level.blocks[2][35].ultiCount = 15;

		// [Eis]
		Level.blocks[2][36].ice = true;
		Level.blocks[2][36].ultiCount = 10;

		// [Schild]
		Level.blocks[2][37].schild = true;
		Level.blocks[2][37].ultiCount = 10;

		// [Info]
		Level.blocks[1][36].info = true;
		Level.blocks[1][36].infoText = InfoText.tutorial_9;

		// [Erde 7x]
		Level.blocks[1][39].type = 1;
		// This earth column covers rows 1 through 7, so it also cuts the middle way row at column
		// 39. Column 43 repeats it, enclosing the seven monsters at column 41 between the two
		// walls.
		Level.blocks[2][39].type = 1;
		Level.blocks[3][39].type = 1;
		Level.blocks[4][39].type = 1;
		Level.blocks[5][39].type = 1;
		Level.blocks[6][39].type = 1;
		Level.blocks[7][39].type = 1;

		// [Einfacher Monster 7x]
		Level.blocks[1][41].monsters.add(Level.generateMonster1(41, 1, 50.0,
				difficulty));
		Level.blocks[2][41].monsters.add(Level.generateMonster1(41, 2, 50.0,
				difficulty));
		Level.blocks[3][41].monsters.add(Level.generateMonster1(41, 3, 50.0,
				difficulty));
		Level.blocks[4][41].monsters.add(Level.generateMonster1(41, 4, 50.0,
				difficulty));
		Level.blocks[5][41].monsters.add(Level.generateMonster1(41, 5, 50.0,
				difficulty));
		Level.blocks[6][41].monsters.add(Level.generateMonster1(41, 6, 50.0,
				difficulty));
		Level.blocks[7][41].monsters.add(Level.generateMonster1(41, 7, 50.0,
				difficulty));

		// [Erde 7x]
		Level.blocks[1][43].type = 1;
		Level.blocks[2][43].type = 1;
		Level.blocks[3][43].type = 1;
		Level.blocks[4][43].type = 1;
		Level.blocks[5][43].type = 1;
		Level.blocks[6][43].type = 1;
		Level.blocks[7][43].type = 1;

		// [Monster Typ 4 2x]
		Level.blocks[3][50].monsters.add(Level.generateMonster4(50, 3, 60.0,
				difficulty));
		// Only this last group uses generateMonster4; it is paired with type-1 monsters in the
		// next column, at the same rows 3 and 5.
		Level.blocks[5][50].monsters.add(Level.generateMonster4(50, 5, 60.0,
				difficulty));

		// [Einfacher Monster 2x]
		Level.blocks[3][51].monsters.add(Level.generateMonster1(51, 3, 60.0,
				difficulty));
		Level.blocks[5][51].monsters.add(Level.generateMonster1(51, 5, 60.0,
				difficulty));

		// These run after all placements, so anything they write to blocks can overwrite the cells
		// set above.
		Level.generateLevelStairs();
		Level.generateLevelBorder();
		Level.generateBorderInfo();

		// Felder am Anfang und Ende der mittleren Zeile als Weg markieren
		Level.blocks[Level.startPlayerPosY][2].way = true;
		// Set last, so that row 4 holds way = true at the start column 2 and at column levelSizeX
		// - 3 = 56, whatever the generator calls did to those cells.
		Level.blocks[Level.startPlayerPosY][Level.levelSizeX - 3].way = true;

	}

}
