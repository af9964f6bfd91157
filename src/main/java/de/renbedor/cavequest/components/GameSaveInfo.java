/*
 * Plain data holder for a saved game: mode and difficulty, player stats and position, monster
 * scaling, power-up timers, and three block grids with the level size. It contains no logic.
 */
package de.renbedor.cavequest.components;

public class GameSaveInfo {

    public int difficulty;
    public int gameMode;
    public int gold;
    public int score;

    public int monsterKilled;

    public int levelN;
    public int maxDistance;


    public int potions;

    public int key;
    public int lives;
    /**
     * The elements are Integer objects, so a slot can be null.
     */
    public Integer[] prices;

    public float live;
    public float maxLive;
    public float damage;
    public int globalMonsterLife;
    public float globalMonsterDamage;

    public int iceTime;
    public int shildTime;
    public int powerTime;
    public int spowerTime;

    public int ultiStack;
    public int ultiStackCount;

    public int startPlayerPosX;
    public int startPlayerPosY;
    public float playerPosOffsetX;
    public float playerPosOffsetY;

    public int blocksType;

    public int levelSizeX;
    public int levelSizeY;

    public Block[][] blocksSurface;
    public Block[][] blocksNormal;
    public Block[][] blocksGold;
}
