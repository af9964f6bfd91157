/*
 * Builds a randomly filled survival level into Level's static fields, sized by level, with how
 * much of the field holds flowers or monsters set by difficulty. It resets the global monster
 * stats, allocates Level.blocks and puts the start at the centre. One pass over every cell then
 * lays out a safe centre with a path ring, a square wall ring around it, and random superpower,
 * flower, goodie or monster cells outside. A second pass scatters keys outside the centre, and
 * Level.generateLevelBorder runs last.
 */
package de.renbedor.cavequest.components;

import de.renbedor.cavequest.Settings;

public class Survival {

	public static void createSurvival(int level, int difficulty) {
		
		Monster.globalLive = 30;
		Monster.globalDamage = 1.0f;
		
		// generate map
		Level.levelSizeX = level * 5 + 10;
		Level.levelSizeY = level * 5 + 10;
		
		if (Level.levelSizeY > 50){
			// Height is capped at 50 and the overflow moves to width: level 10 gives 60 by 60,
			// stored as 70 wide and 50 high.
			Level.levelSizeX = Level.levelSizeX + (Level.levelSizeY - 50);
			Level.levelSizeY = 50;
		}
		
		Level.blocks = new Block [Level.levelSizeY][Level.levelSizeX];
		
		// default player pos
		Level.startPlayerPosX = Level.levelSizeX/2;
		Level.startPlayerPosY = Level.levelSizeY/2;
		
		// With level 1 the map is 15 by 15 with the start at (7, 7); the wall ring sits at 3 and
		// 11, the path ring at 5 and 9.
		int xa = Level.levelSizeX/2-4;
		int xb = Level.levelSizeX/2+4;
		int ya = Level.levelSizeY/2-4;
		int yb = Level.levelSizeY/2+4;
			
		int xa2 = Level.levelSizeX/2-2;
		int xb2 = Level.levelSizeX/2+2;
		int ya2 = Level.levelSizeY/2-2;
		int yb2 = Level.levelSizeY/2+2;
			
		// init map
		for (int ix=0; ix<Level.levelSizeX; ix++){
			for (int iy=0; iy<Level.levelSizeY; iy++){
				
				Block block = new Block();
				block.type = 0;
				
				int hx = (ix-Level.startPlayerPosX);
				int hy = (iy-Level.startPlayerPosY);
				
				Double distance = Math.sqrt(hx*hx + hy*hy);
				
				if (ix > Level.levelSizeX/2-4 && ix < Level.levelSizeX/2+4
						&& iy > Level.levelSizeY/2-4 && iy < Level.levelSizeY/2+4){
					
					if (level < 3){
					
					if (ix ==  (Level.startPlayerPosX-1) && iy ==  (Level.startPlayerPosY-1)) {
						block.info = true;
						block.infoText = InfoText.survival_1;
					}
					
					if (ix ==  (Level.startPlayerPosX+1) && iy ==  (Level.startPlayerPosY+1)) {
						block.info = true;
						block.infoText = InfoText.survival_2;
					}
					
					if (ix ==  (Level.startPlayerPosX+1) && iy ==  (Level.startPlayerPosY-1)) {
						block.info = true;
						block.infoText = InfoText.survival_3;
					}
					
					if (ix ==  (Level.startPlayerPosX-1) && iy ==  (Level.startPlayerPosY+1)) {
						block.info = true;
						block.infoText = InfoText.survival_4;
					}
					
					}
										
					if (    (ix == xa2 && iy >= ya2 && iy <= yb2)
						 || (ix == xb2 && iy >= ya2 && iy <= yb2)
						 || (iy == ya2 && ix >= xa2 && ix <= xb2)
						 || (iy == yb2 && ix >= xa2 && ix <= xb2)
					) {
						block.way = true;
					}
				}
				else if ( (ix == xa && iy >= ya && iy <= yb)
						 || (ix == xb && iy >= ya && iy <= yb)
						 || (iy == ya && ix >= xa && ix <= xb)
						 || (iy == yb && ix >= xa && ix <= xb)
				) {
					block.type = 1;
					block.skin = 2;
				}
				else {
				
					int r = Level.randInt(0, 100);
					
					// Checked before the difficulty bands, so 98 and 99 always give superpower.
					// Otherwise, with difficulty 10, r above 31 gives flowers, 17 to 31 a monster,
					// and 16 or less stays empty.
					if (r == 99 || r == 98) {
						block.type = 2;
						block.skin = 4;
						block.superPower = true;
						block.ultiCount = Settings.spowerGetCount;
					}
					else if (r > difficulty+21) {
						// blumen
						block.type = 1;
						block.skin = 2;
						// goodies
						int random = Level.randInt(0, 5);
						if (random == 1){
							block.diamant = true;
							block.skin = 3;
						}
						else if (random == 2){
							block.herz = true;
							block.skin = 3;
						}
					}
					else if (r > difficulty+6){
						Monster monster = Level.generateMonster1FullSpeed(ix, iy, 1.0, 20);
						block.monsters.add(monster);			
					}
				}
						
				Level.blocks[iy][ix] = block;
			}
		}
		
		int i=0;
		do
        {
			int x = Level.randInt(1, Level.levelSizeX-2);
			int y = Level.randInt(1, Level.levelSizeY-2);
			
			// For level 1 or more, cells in the central area or already keyed are redrawn without
			// counting, so the keys land on level distinct cells.
			if (x > Level.levelSizeX/2-5 && x < Level.levelSizeX/2+5 && y > Level.levelSizeY/2-5 && y < Level.levelSizeY/2+5) {
				continue;
			}
			
			if (Level.blocks[y][x].key) {
				continue;
			}
			
			i++;
			
			Level.blocks[y][x].key = true;
			// The key cell is stripped of anything the first pass put there.
			Level.blocks[y][x].type = 0;
			Level.blocks[y][x].diamant = false;
			Level.blocks[y][x].herz = false;
			Level.blocks[y][x].monsters.clear();
			Level.blocks[y][x].gold = 0;
			Level.blocks[y][x].superPower = false;
			Level.blocks[y][x].ultiCount = 0;
			
        }
        while(i < level);
		
		Level.generateLevelBorder();
		
	}
}
