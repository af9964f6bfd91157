/*
 * Runs the monsters of a cave level: it loads their sprites, moves and draws every monster in the
 * blocks around the camera once per frame, and applies hits, deaths and rewards. Each monster
 * lives in the monster list of the level block under its position. The per-frame pass empties each
 * visited block list and puts each surviving monster back into the block at its new position.
 * Non-bullet monsters are also kept in the static ID map, which the collision check reads to keep
 * monsters apart. setSize must run after construction and before draw, because only setSize
 * creates the scaled sprites that draw uses. A hit request stored by destroyMonster is applied
 * during the next draw pass.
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

import de.renbedor.cavequest.Draw;
import de.renbedor.cavequest.Settings;
import de.renbedor.cavequest.Sound;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the unscaled source sprites and the scaled copies, plus Paint, RectF and result-array
 * objects that are reused on every frame instead of being allocated per monster.
 */
public class MonsterController {

    /**
     * Scaled sprites that draw uses. They are created only in setSize, so they are null until
     * setSize has run at least once.
     */
    private Bitmap spider1, spider2, spider3, monsterBitmap, biter1, biter2, biter3, biter4, shootBM, shooter;

    /**
     * Source sprites decoded once in the constructor. setSize always rescales from these, so
     * repeated size changes never rescale an already scaled image.
     */
    private Bitmap spidero1, spidero2, spidero3, monsterBitmapo, bitero1, bitero2, bitero3, bitero4, shootBMo,
            shootero;

    /**
     * Monster radius in screen pixels. setSize replaces the default with blocksize / 3.5, for
     * example 20 for a blocksize of 70. Collision and overlay radii are multiples of it: 1.5× to
     * block neighbours, 2.5× to pass on a stun, and 1.5× or 3× for the stun circles.
     */
    int monsterSize = 10;

    /**
     * Static map from monster ID to monster, so it is shared by every instance. draw adds each
     * non-bullet monster on its first visit in a round and removes it when it dies.
     * checkPosPossible reads it for neighbour collisions and drops far-away entries when it is
     * called without a target.
     */
    public static Map<Integer, Monster> monsterList = new HashMap<>();

    /**
     * paint draws sprites, the black stun markers and the health bars. paintA draws the
     * translucent overlay circles. Both carry their last colour, style and width over to the next
     * use, so every overlay sets them again before drawing.
     */
    private Paint paint, paintA;
    /**
     * Destination rectangle for the current sprite. It is reset for each monster and enlarged for
     * type 5.
     */
    private RectF bounds;
    /**
     * Formats numbers with at least one integer digit and exactly one decimal digit, for example
     * 3.14159 becomes "3.1".
     */
    private DecimalFormat f;

    /**
     * True when any monster took a hit during the most recent draw pass. destroyMonster returns
     * this value.
     */
    private boolean hitMonster = false;

    /**
     * IDs marked for removal while checkPosPossible iterates monsterList. They are removed only
     * after the loop, because removing entries from a HashMap during iteration, other than through
     * the iterator, throws ConcurrentModificationException.
     */
    private List<Integer> toRemove = new ArrayList<>();

    /**
     * Shared array returned by checkPosPossible. Index 0 tells whether the x step is free of
     * neighbours and index 1 whether the y step is. Each call overwrites it, so a caller has to
     * read it before the next call.
     */
    boolean[] result = new boolean[2];


    /**
     * Decodes every monster sprite from the app assets and prepares the paints. The sprites stay
     * unscaled until setSize runs.
     */
    public MonsterController(Context context) {
        try {
            AssetManager am = context.getAssets();
            // Copying to ARGB_4444 stores two bytes per pixel instead of the four used by
            // ARGB_8888, at lower colour depth. Passing false makes the copy immutable.
            spidero1 = BitmapFactory.decodeStream(am.open("spider1.png")).copy(Bitmap.Config.ARGB_4444, false);
            spidero2 = BitmapFactory.decodeStream(am.open("spider2.png")).copy(Bitmap.Config.ARGB_4444, false);
            spidero3 = BitmapFactory.decodeStream(am.open("spider3.png")).copy(Bitmap.Config.ARGB_4444, false);
            monsterBitmapo = BitmapFactory.decodeStream(am.open("monster.png")).copy(Bitmap.Config.ARGB_4444, false);
            bitero1 = BitmapFactory.decodeStream(am.open("biter1.png")).copy(Bitmap.Config.ARGB_4444, false);
            bitero2 = BitmapFactory.decodeStream(am.open("biter2.png")).copy(Bitmap.Config.ARGB_4444, false);
            bitero3 = BitmapFactory.decodeStream(am.open("biter3.png")).copy(Bitmap.Config.ARGB_4444, false);
            bitero4 = BitmapFactory.decodeStream(am.open("biter4.png")).copy(Bitmap.Config.ARGB_4444, false);
            shootBMo = BitmapFactory.decodeStream(am.open("shoot.png")).copy(Bitmap.Config.ARGB_4444, false);
            shootero = BitmapFactory.decodeStream(am.open("shooter.png")).copy(Bitmap.Config.ARGB_4444, false);
        } catch (IOException e) {
            // The error is only printed. The asset that failed to open and every asset after it
            // keep null sources, and construction still finishes.
            e.printStackTrace();
        }
        paint = new Paint();
        // With anti-aliasing off, circles, lines and scaled sprites are drawn with hard pixel
        // edges.
        paint.setAntiAlias(false);
        paintA = new Paint();
        paintA.setAntiAlias(false);
        bounds = new RectF();
        // Pattern "#0.0": at least one integer digit and exactly one fraction digit.
        f = new DecimalFormat("#0.0");
    }

    /**
     * One frame of monster logic and drawing. For each monster found in the blocks under the
     * camera it applies any pending hit and handles death rewards. It also moves the monster,
     * resolves collisions, hurts the player, fires bullets, and draws the sprite with its
     * overlays. lastRuntime is passed on only to getMonsterSpeed.
     */
    public void draw(Canvas canvas, Player player, Level level, StatusMessage message, long lastRuntime) {
        int x, y, vplX, vplY;
        float monsterXoffset, monsterYoffset;
        float xDiv;
        float yDiv;
        int destroy;
        float r;
        // The camera origin in world pixels is the player position minus half the screen. For
        // example, a player at x 1000 on an 800-pixel-wide screen gives camPosX 600. Screen x is
        // world x minus camPosX, so the player is always drawn at the screen centre.
        int camPosX = Player.getPlayerPosX().intValue() - Draw.w.intValue() / 2;
        int camPosY = Player.getPlayerPosY().intValue() - Draw.h / 2;
        // winkel is the direction from the monster to the player in radians. r is the heading
        // actually used, which may add a detour offset or, for bullets, the stored angle.
        float winkel;
        float hyPlayer;

        float hyHack;
        boolean strike;
        boolean strikeByShoot;
        boolean xPossible, yPossible;
        float moX, moY, mox, moy;

        //<editor-fold desc="init">
        vplX = camPosX / Level.blocksize.intValue();
        vplY = camPosY / Level.blocksize.intValue();

        // Cleared at the start of each pass, so hitMonster only reports hits made during this
        // pass.
        hitMonster = false;
        //</editor-fold>

        for (int ix = vplX; ix < Level.blockCountX + vplX; ix++) {
            // The window covers blockCountX × blockCountY blocks, starting at the camera's
            // top-left block.
            for (int iy = vplY; iy < Level.blockCountY + vplY; iy++) {
                // Blocks outside the level array are skipped, so the window may hang over the
                // level edge without an index error.
                if (iy >= 0 && ix >= 0 && iy < Level.levelSizeY && ix < Level.levelSizeX) {

                    //<editor-fold desc="play">
                    if (Level.blocks[iy][ix].monsters.size() > 0 && (Level.blocks[iy][ix].dependsToArea || Level.blocks[iy][ix].view)) {
                        // The monsters are copied out and the block list is cleared before the
                        // loop. Each monster that is still alive is then added back to the block
                        // under its new position, which may be this same block, so the loop never
                        // adds to the list it is reading.
                        Monster[] ms = new Monster[Level.blocks[iy][ix].monsters.size()];
                        Level.blocks[iy][ix].monsters.toArray(ms);
                        Level.blocks[iy][ix].monsters.clear();
                        for (Monster monster : ms) {
                            // A monster that moved into a block scanned later in this pass already
                            // carries this round's number. It is only put back, if alive, so no
                            // monster is moved or drawn twice in one round.
                            if (monster.round == Draw.gameRound) {
                                if (monster.live > 0) {
                                    Level.blocks[monster.getArrayPosY()][monster.getArrayPosX()].monsters.add(monster);
                                }
                            } else {
                                monster.round = Draw.gameRound;
                                if (!monster.shoot) {
                                    // Bullets are not entered in monsterList, so checkPosPossible
                                    // never treats them as neighbours.
                                    monsterList.put(monster.monsterID, monster);
                                    // In game mode 22, a monster that is still at full health
                                    // takes the current global health and damage. These grow with
                                    // every kill, so for example a globalLive of 100 becomes 130
                                    // after three kills.
                                    if (Level.gameMode == 22 && monster.live == monster.initLive) {
                                        monster.live = Monster.globalLive;
                                        monster.initLive = Monster.globalLive;
                                        monster.damage = Monster.globalDamage;

                                    }
                                }
                                // Screen position of the monster relative to the camera origin.
                                x = monster.getMonsterPosX() - camPosX;
                                y = monster.getMonsterPosY() - camPosY;
                                strike = false;
                                strikeByShoot = false;
                                // hacken is a pending hit stored by destroyMonster. The first
                                // monster in scan order within hackRadius of the hit point takes
                                // it, and the flag is cleared, so one request damages at most one
                                // monster. If no monster is in range, the request stays pending
                                // into later frames. x + camPosX is the monster's world x, for
                                // example 510 against a hit point at 500 gives a distance of 10.
                                if (hacken) {
                                    xDiv = x + camPosX - hackPosX;
                                    yDiv = y + camPosY - hackPosY;
                                    hyHack = Controller.sqrt(xDiv * xDiv + yDiv * yDiv);
                                    if (hyHack < Player.hackRadius) {
                                        hacken = false;
                                        // showLive is a frame counter that keeps the health bar
                                        // visible for 60 frames after a hit.
                                        monster.showLive = 60;
                                        //<editor-fold desc="hackDamage">
                                        if (shoot) {
                                            strikeByShoot = true;
                                            if (!monster.shoot) {
                                                Sound.playSound(4);
                                            }
                                            Controller.throwPower--;
                                            if (Player.ultiStack == 1 && Player.ultiStackRuns && monster.hitByStrikeCount < Settings.schildStunCount / 2.5) {
                                                monster.hitByStrikeCount = Settings.schildStunCount;
                                                monster.hitByStrikeType = 1;
                                                // ultiStackCount goes down only for real monsters,
                                                // so hitting a bullet does not use up ultimate
                                                // charges.
                                                if (Player.ultiStackCount > 0 && !monster.shoot && Player.ultiStackRuns) {
                                                    Player.ultiStackCount--;
                                                }
                                            } else if (Player.ultiStack == 2 && Player.ultiStackRuns) {
                                                monster.hitByStrikeCount = Settings.powerStunCount;
                                                monster.hitByStrikeType = 2;
                                                monster.live = (int) (monster.live - Player.damage * Settings.powerShootDamageFactor);
                                                if (Player.ultiStackCount > 0 && !monster.shoot && Player.ultiStackRuns) {
                                                    Player.ultiStackCount--;
                                                }
                                            } else if (Player.ultiStack == 4 && Player.ultiStackRuns) {
                                                monster.hitByStrikeCount = Settings.spowerStunCount;
                                                monster.hitByStrikeType = 4;
                                                monster.live = (int) (monster.live - Player.damage * Settings.spowerShootDamageFactor);
                                                if (Player.ultiStackCount > 0 && !monster.shoot && Player.ultiStackRuns) {
                                                    Player.ultiStackCount--;
                                                }
                                            } else if (Player.ultiStack == 3 && Player.ultiStackRuns && monster.hitByStrikeCount < Settings.iceStunCount / 3.5) {
                                                monster.hitByStrikeCount = Settings.iceStunCount;
                                                monster.hitByStrikeType = 3;
                                                if (Player.ultiStackCount > 0 && !monster.shoot && Player.ultiStackRuns) {
                                                    Player.ultiStackCount--;
                                                }
                                            } else if (monster.hitByStrikeCount < Settings.stunCount) {
                                                monster.hitByStrikeCount = Settings.stunCount;
                                            }
                                            // Timed power modes are checked after the ultimate
                                            // branch, so they override its stun type and add their
                                            // damage on top. With ultiStack 2 running and
                                            // powerTime above zero, both damage steps apply. The
                                            // int cast truncates toward zero: 50 − 3.7 leaves 46.
                                            if (Player.spowerTime > 0) {
                                                monster.hitByStrikeCount = Settings.spowerStunCount;
                                                monster.hitByStrikeType = 4;
                                                monster.live = (int) (monster.live - Player.damage * (Settings.spowerShootDamageFactor + Settings.shootDamageFactor));
                                            } else if (Player.powerTime > 0) {
                                                monster.hitByStrikeCount = Settings.powerStunCount;
                                                monster.hitByStrikeType = 2;
                                                monster.live = (int) (monster.live - Player.damage * (Settings.powerShootDamageFactor + Settings.shootDamageFactor));
                                            } else {
                                                monster.live = (int) (monster.live - Player.damage * Settings.shootDamageFactor);
                                            }
                                        } else {
                                            // A melee hit does no stunning. Only the active power
                                            // mode changes the damage factor.
                                            if (Player.spowerTime > 0) {
                                                monster.live = (int) (monster.live - Player.damage * Settings.spowerDamageFactor);
                                            } else if (Player.powerTime > 0) {
                                                monster.live = (int) (monster.live - Player.damage * Settings.powerDamageFactor);
                                            } else {
                                                monster.live = (int) (monster.live - Player.damage);
                                            }
                                        }
                                        hitMonster = true;
                                        // strike is local to this monster and triggers the red hit
                                        // flash further down in this same frame.
                                        strike = true;
                                        //</editor-fold>
                                    }
                                }
                                // A bullet that has travelled more than 200 steps skips everything
                                // below. It is not re-added to any block, so it disappears.
                                if (!monster.shoot || monster.steps <= 200) {
                                    // A dead monster is never re-added to a block, which removes
                                    // it from play. Only non-bullet deaths pay rewards. A bullet
                                    // whose health drops to zero simply vanishes.
                                    if (monster.live <= 0) {
                                        if (!monster.shoot) {
                                            //<editor-fold desc="monsterDead">
                                            monsterList.remove(monster.monsterID);
                                            Player.monsterKilled++;
                                            // Score goes up by the monster's starting health, and
                                            // each kill raises player damage by 0.025.
                                            Level.score += monster.initLive;
                                            Player.damage = (float) (Player.damage + 0.025);
                                            // Heals 20 health, capped at maxLive. For example, 90
                                            // of 100 becomes 100, not 110.
                                            if (Player.live + 20.0f <= Player.maxLive) {
                                                Player.live = Player.live + 20.0f;
                                            } else {
                                                Player.live = Player.maxLive;
                                            }
                                            Sound.playSound(1);
                                            StatusMessage.displayMessage("+0.025 Damage", 1);
                                            // Type 5 leaves a life pickup on its block. Other
                                            // types drop gold equal to the level number, capped at
                                            // 10, for example 4 at level 4 and 10 at level 12. No
                                            // gold drops in mode 22.
                                            if (monster.type == 5) {
                                                Level.blocks[monster.getArrayPosY()][monster.getArrayPosX()].life = true;
                                            } else {
                                                if (Level.gameMode != 22) {
                                                    if (Level.levelN < 10) {
                                                        Level.blocks[monster.getArrayPosY()][monster.getArrayPosX()].gold += Level.levelN;
                                                    } else {
                                                        Level.blocks[monster.getArrayPosY()][monster.getArrayPosX()].gold += 10;
                                                    }
                                                }
                                            }
                                            // In mode 22, every kill makes monsters that are still
                                            // untouched stronger through the global values.
                                            if (Level.gameMode == 22) {
                                                Monster.globalLive += 10;
                                                Monster.globalDamage += 0.05f;
                                            }
                                            //</editor-fold>
                                        }
                                    } else {

                                        //<editor-fold desc="MoveMonster">
                                        xDiv = Draw.w.intValue() / 2 - x;
                                        yDiv = Draw.h / 2 - y;
                                        //<editor-fold desc="move">
                                        hyPlayer = Controller.sqrt(xDiv * xDiv + yDiv * yDiv);
                                        // The distance to the player is stored on the monster for
                                        // code outside this method.
                                        monster.hy = hyPlayer;
                                        // A bullet flies straight along its stored angle, which is
                                        // in degrees. Once it has hit the player it stops. steps
                                        // counts its frames toward the 200-step limit.
                                        if (monster.shoot) {
                                            r = (float) Math.toRadians(monster.angle);
                                            winkel = r;
                                            if (!monster.hit) {
                                                monsterXoffset = (float) Math.cos(r) * monster.getMonsterSpeed(lastRuntime);
                                                monsterYoffset = (float) Math.sin(r) * monster.getMonsterSpeed(lastRuntime);
                                            } else {
                                                monsterXoffset = 0;
                                                monsterYoffset = 0;
                                            }
                                            monster.steps++;
                                        } else {
                                            // A monster stunned by anything other than the shield
                                            // turns to face the player but does not move. Every
                                            // branch here sets both offsets to zero.
                                            if (monster.hitByStrikeCount > 0 && monster.hitByStrikeType != 1) {
                                                r = (float) Math.atan2(yDiv, xDiv);
                                                winkel = r;
                                                if (monster.hitByStrikeType == 1 && Player.ultiStackRuns) {
                                                    monsterXoffset = 0;
                                                    monsterYoffset = 0;
                                                } else if (monster.hitByStrikeType == 2 && Player.ultiStackRuns) {
                                                    monsterXoffset = 0;
                                                    monsterYoffset = 0;
                                                } else if (monster.hitByStrikeType == 3 && Player.ultiStackRuns) {
                                                    monsterXoffset = 0;
                                                    monsterYoffset = 0;
                                                } else {
                                                    monsterXoffset = 0;
                                                    monsterYoffset = 0;
                                                }
                                            } else {
                                                // winkelOffsetCount is a detour timer. It is set to
                                                // 40 when the monster is blocked and counts down by
                                                // one per frame, and the detour angle is cleared
                                                // when it reaches 0.
                                                if (monster.winkelOffsetCount > 0) {
                                                    monster.winkelOffsetCount--;
                                                }
                                                if (monster.winkelOffsetCount == 0) {
                                                    monster.winkelOffset = 0;
                                                }
                                                winkel = (float) Math.atan2(yDiv, xDiv);
                                                r = winkel + monster.winkelOffset;
                                                // Adds one full turn to a negative heading, so the
                                                // quadrant tests in the wall handling below work on
                                                // a 0 to 2π scale. A single addition is enough only
                                                // for headings down to −2π.
                                                if (r < 0) {
                                                    r += (float) (Math.PI * 2);
                                                }
                                                // One frame after the timer is set to 40, the count
                                                // is 39 and the detour angle of ±π/4 is chosen from
                                                // P. The heading for this frame was already
                                                // computed, so the detour starts to steer on the
                                                // next frame and lasts until the count reaches 0.
                                                if (monster.winkelOffsetCount == 39) {
                                                    monster.winkelOffset = 0;
                                                    if (monster.P) {
                                                        monster.winkelOffset += Math.PI / 4;
                                                    } else {
                                                        monster.winkelOffset -= Math.PI / 4;
                                                    }
                                                }
                                                monsterXoffset = (float) Math.cos(r) * monster.getMonsterSpeed(lastRuntime);
                                                monsterYoffset = (float) Math.sin(r) * monster.getMonsterSpeed(lastRuntime);
                                                // A small non-zero component is raised to ±0.1 per
                                                // axis, for example 0.03 becomes 0.1. A component of
                                                // exactly zero stays zero.
                                                if (monsterXoffset < 0.1 && monsterXoffset > 0) {
                                                    monsterXoffset = 0.1f;
                                                } else if (monsterXoffset > -0.1 && monsterXoffset < 0) {
                                                    monsterXoffset = -0.1f;
                                                }
                                                if (monsterYoffset < 0.1 && monsterYoffset > 0) {
                                                    monsterYoffset = 0.1f;
                                                } else if (monsterYoffset > -0.1 && monsterYoffset < 0) {
                                                    monsterYoffset = -0.1f;
                                                }
                                            }
                                        }
                                        //<editor-fold desc="doMove">
                                        if (!(Level.frozenTime > 0) && (hyPlayer > player.playerSize * 2 || strikeByShoot || monster.shoot)) {
                                            // Unstunned and shield-stunned monsters go through the
                                            // neighbour and wall checks. Bullets and other stunned
                                            // monsters take their offsets directly, and those
                                            // offsets are zero for stunned monsters.
                                            if (!monster.shoot && (!(monster.hitByStrikeCount > 0) || monster.hitByStrikeType == 1)) {

                                                // pp is the shared result array of checkPosPossible.
                                                // This call can also pass a nearby monster's stun on
                                                // to this monster.
                                                boolean[] pp = checkPosPossible(x, y, monsterXoffset, monsterYoffset, player, monster, canvas);
                                                //<editor-fold desc="move challenge">
                                                if (pp[0] || pp[1]) {
                                                    monster.bugCount1 = 0;
                                                } else {
                                                    monster.bugCount1++;
                                                }
                                                // stuck for too long: force one direction free
                                                if (monster.bugCount1 > 30 || monster.bugCount2 > 30) {
                                                    int i = Level.randInt(0, 1);
                                                    pp[i] = true;
                                                }
                                                //</editor-fold>
                                                xPossible = false;
                                                yPossible = false;
                                                //<editor-fold desc="move Level">
                                                if (pp[0]) {
                                                    // Type 2 ignores walls. When a wall blocks the x
                                                    // step, P picks the side of the coming detour from
                                                    // the heading. For example, moving left with r above
                                                    // π, which points up on a canvas where y grows
                                                    // downward, sets P true and gives a +π/4 offset.
                                                    if (monster.type == 2 || level.checkPosXpossible(x + camPosX, y + camPosY, monsterXoffset, monsterSize)) {
                                                        xPossible = true;
                                                    } else {
                                                        if (monsterXoffset < 0) {
                                                            if (r > Math.PI) {
                                                                monster.P = true;
                                                            } else {
                                                                monster.P = false;
                                                            }
                                                        } else {
                                                            if (r > Math.PI) {
                                                                monster.P = false;
                                                            } else {
                                                                monster.P = true;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (pp[1]) {
                                                    // Same side choice for a wall that blocks the y
                                                    // step, based on which quarter of the circle r lies
                                                    // in.
                                                    if (monster.type == 2 || level.checkPosYpossible(x + camPosX, y + camPosY, monsterYoffset, monsterSize)) {
                                                        yPossible = true;
                                                    } else {
                                                        if (monsterYoffset < 0) {
                                                            if (r > Math.PI * 3 / 2) {
                                                                monster.P = true;
                                                            } else {
                                                                monster.P = false;
                                                            }
                                                        } else {
                                                            if (r < Math.PI / 2) {
                                                                monster.P = false;
                                                            } else {
                                                                monster.P = true;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (!yPossible && !xPossible) {
                                                    monster.bugCount2++;
                                                } else {
                                                    monster.bugCount2 = 0;
                                                }
                                                //</editor-fold>
                                                if (!xPossible || !yPossible) {
                                                    if (monster.winkelOffsetCount == 0 && monster.winkelOffset == 0 && monster.type != 3) {
                                                        //<editor-fold desc="move #1">
                                                        monster.winkelOffsetCount = 40;
                                                        //</editor-fold>
                                                    }
                                                    //<editor-fold desc="move #8">
                                                    if (monster.winkelOffsetCount == 0 && monster.winkelOffset == 0 && monster.type == 3 && monster.bugCount1 > 30) {
                                                        monster.winkelOffsetCount = 40;
                                                    }
                                                    //</editor-fold>
                                                }
                                                // When both axes are blocked, the detour angle is
                                                // scaled by a random 1.5 to 2.5, for example π/4 ×
                                                // 200 / 100 = π/2. A zero offset stays zero.
                                                if (!xPossible && !yPossible) {
                                                    //<editor-fold desc="move #7">
                                                    monster.winkelOffset = monster.winkelOffset * Level.randInt(150, 250) / 100;
                                                    //</editor-fold>
                                                }
                                                //<editor-fold desc="Move Monster">
                                                if (xPossible && yPossible) {
                                                    //<editor-fold desc="move #2">
                                                    monster.posXoffset += monsterXoffset;
                                                    monster.posYoffset += monsterYoffset;
                                                    //</editor-fold>
                                                } else if (xPossible && Math.abs(monsterXoffset) > 0.1) {
                                                    //<editor-fold desc="move #4">
                                                    moX = monsterXoffset;
                                                    if (monsterXoffset < 0) {
                                                        moX -= Math.abs(monsterYoffset / 2);
                                                    } else {
                                                        moX += Math.abs(monsterYoffset / 2);
                                                    }
                                                    if (level.checkPosXpossible(x + camPosX, y + camPosY, moX, monsterSize)) {
                                                        monster.posXoffset += moX;
                                                    } else {
                                                        monster.posXoffset += monsterXoffset;
                                                    }
                                                    //</editor-fold>
                                                } else if (yPossible && Math.abs(monsterYoffset) > 0.1) {
                                                    //<editor-fold desc="move #3">
                                                    moY = monsterYoffset;
                                                    if (monsterYoffset < 0) {
                                                        moY -= Math.abs(monsterXoffset / 2);
                                                    } else {
                                                        moY += Math.abs(monsterXoffset / 2);
                                                    }
                                                    if (level.checkPosYpossible(x + camPosX, y + camPosY, moY, monsterSize)) {
                                                        monster.posYoffset += moY;
                                                    } else {
                                                        monster.posYoffset += monsterYoffset;
                                                    }
                                                    //</editor-fold>
                                                }
                                                //</editor-fold>
                                                //<editor-fold desc="Destroy block">
                                                if ((monster.type == 3 || monster.type == 5) && Level.blocksType != 1) {
                                                    r = winkel + monster.hack;
                                                    mox = (float) Math.cos(r) * Level.blocksize.intValue() / 2.4f;
                                                    moy = (float) Math.sin(r) * Level.blocksize.intValue() / 2.4f;
                                                    destroy = Level.monsterDestroyBlock(x + camPosX + mox, y + camPosY + moy);
                                                    // Result 2 resets the sweep and result 1 keeps it.
                                                    // Any other result moves hack by π/16, reversing
                                                    // once it passes ±π/4. Counting up from 0 it reaches
                                                    // 5π/16 before turning back.
                                                    if (destroy == 2) {
                                                        monster.hack = 0;
                                                    } else if (destroy != 1) {
                                                        if (monster.hackCourse) {
                                                            monster.hack += Math.PI / 16;
                                                        } else {
                                                            monster.hack -= Math.PI / 16;
                                                        }
                                                        if (monster.hack > Math.PI / 4) {
                                                            monster.hackCourse = false;
                                                        }
                                                        if (monster.hack < -Math.PI / 4) {
                                                            monster.hackCourse = true;
                                                        }
                                                    }
                                                }
                                                //</editor-fold>
                                            } else {
                                                // Bullets and stunned monsters move without any
                                                // collision checks.
                                                monster.posXoffset += monsterXoffset;
                                                monster.posYoffset += monsterYoffset;
                                            }
                                        }

                                        //</editor-fold>

                                        //<editor-fold desc="playerhit">
                                        if (hyPlayer < Level.playerRadius + Level.blocksize.intValue() || Level.gameMode == 22) {
                                            if (monster.shoot) {
                                                // A bullet hurts the player within two player sizes
                                                // and is marked hit. It then stops, and it is not
                                                // re-added, so it is gone after this frame.
                                                if (hyPlayer <= player.playerSize * 2) {
                                                    player.hitPlayer(monster);
                                                    monster.hit = true;
                                                }
                                            } else {
                                                // Melee monsters reach three player sizes. A shield
                                                // stun stops them from hurting the player even
                                                // though they keep moving.
                                                if (hyPlayer <= player.playerSize * 3 && (!(monster.hitByStrikeCount > 0) || monster.hitByStrikeType != 1)) {
                                                    player.hitPlayer(monster);
                                                }
                                            }
                                            //</editor-fold>
                                            if (!monster.shoot) {
                                                // The sprite rotation follows the direction to the
                                                // player, converted to degrees.
                                                monster.angle = (float) Math.toDegrees(winkel);

                                                // Each frame uses up one unit of stun and draws the
                                                // stun overlay for the current type.
                                                if (monster.hitByStrikeCount > 0) {
                                                    //<editor-fold desc="strikeHit">
                                                    monster.hitByStrikeCount--;
                                                    //<editor-fold desc="ice">
                                                    if (monster.hitByStrikeType == 3) {
                                                        paintA.setStyle(Paint.Style.FILL);
                                                        paintA.setStrokeWidth(4);
                                                        paintA.setColor(Settings.frozenColor);
                                                        paintA.setAlpha(150);
                                                        paint.setColor(Color.BLACK);
                                                        if (monster.type == 1 || monster.type == 2 || monster.type == 3 || monster.type == 4) {
                                                            canvas.drawCircle(x, y, monsterSize * 1.5f, paintA);
                                                            // A black marker circles the ice overlay at 270°
                                                            // minus the ratio of remaining to full stun times
                                                            // 360°. A ratio of 1 gives −90°, the top of the
                                                            // circle on a canvas whose y grows downward, and a
                                                            // ratio of 0.5 gives 90°, the bottom.
                                                            r = (float) Math.toRadians(270 - (monster.hitByStrikeCount / Settings.iceStunCount) * 360);
                                                            canvas.drawCircle((float) x + (float) (Math.cos(r) * (monsterSize * 1.5f)), (float) y + (float) (Math.sin(r) * (monsterSize * 1.5f)), monsterSize / 5, paint);
                                                        } else if (monster.type == 5) {
                                                            canvas.drawCircle(x, y, monsterSize * 3, paintA);
                                                            r = (float) Math.toRadians(270 - (monster.hitByStrikeCount / Settings.iceStunCount) * 360);
                                                            canvas.drawCircle((float) x + (float) (Math.cos(r) * (monsterSize * 3)), (float) y + (float) (Math.sin(r) * (monsterSize * 3)), monsterSize / 5, paint);
                                                        }
                                                    }
                                                    //</editor-fold>
                                                    //<editor-fold desc="shoot">
                                                    if (monster.hitByStrikeType == 2) {
                                                        paintA.setStyle(Paint.Style.FILL);
                                                        paintA.setStrokeWidth(4);
                                                        paintA.setColor(Settings.powerColor);
                                                        paintA.setAlpha(150);
                                                        if (monster.type == 1 || monster.type == 2 || monster.type == 3 || monster.type == 4) {
                                                            canvas.drawCircle(x, y, monsterSize * 1.5f, paintA);
                                                        } else if (monster.type == 5) {
                                                            canvas.drawCircle(x, y, monsterSize * 3, paintA);
                                                        }
                                                    }
                                                    //</editor-fold>
                                                    //<editor-fold desc="schild">
                                                    if (monster.hitByStrikeType == 1) {
                                                        paintA.setStyle(Paint.Style.FILL);
                                                        paintA.setStrokeWidth(4);
                                                        paintA.setColor(Settings.schildColor);
                                                        paintA.setAlpha(150);
                                                        paint.setColor(Color.BLACK);
                                                        if (monster.type == 1 || monster.type == 2 || monster.type == 3 || monster.type == 4) {
                                                            canvas.drawCircle(x, y, monsterSize * 1.5f, paintA);
                                                            // The shield marker uses the same formula, based on
                                                            // schildStunCount.
                                                            r = (float) Math.toRadians(270 - (monster.hitByStrikeCount / Settings.schildStunCount) * 360);
                                                            canvas.drawCircle((float) x + (float) (Math.cos(r) * (monsterSize * 1.5f)), (float) y + (float) (Math.sin(r) * (monsterSize * 1.5f)), monsterSize / 5, paint);
                                                        } else if (monster.type == 5) {
                                                            canvas.drawCircle(x, y, monsterSize * 3, paintA);
                                                            r = (float) Math.toRadians(270 - (monster.hitByStrikeCount / Settings.schildStunCount) * 360);
                                                            canvas.drawCircle((float) x + (float) (Math.cos(r) * (monsterSize * 3)), (float) y + (float) (Math.sin(r) * (monsterSize * 3)), monsterSize / 5, paint);
                                                        }
                                                    }
                                                    //</editor-fold>
                                                    //</editor-fold>
                                                } else {
                                                    // The stun type is cleared once the count reaches
                                                    // zero, so later checks see the monster as
                                                    // unstunned.
                                                    monster.hitByStrikeType = 0;
                                                }
                                                // Red hit flash that lasts five frames. The count is
                                                // set to 5 and drops to 4 on the hit frame, then
                                                // runs 4→3, 3→2, 2→1 and 1→0 over the next four
                                                // frames.
                                                if (strike || monster.strikeCount > 0) {
                                                    //<editor-fold desc="hacked">
                                                    if (monster.strikeCount <= 0) {
                                                        monster.strikeCount = 5;
                                                    }
                                                    if (monster.strikeCount > 0) {
                                                        monster.strikeCount--;
                                                    }
                                                    paintA.setStyle(Paint.Style.FILL);
                                                    // The stroke width is an integer fraction of the
                                                    // screen width, for example 2 for an 800-pixel
                                                    // screen.
                                                    paintA.setStrokeWidth(Draw.w.intValue() / 400);
                                                    paintA.setColor(Color.RED);
                                                    paintA.setAlpha(150);
                                                    if (monster.type == 1 || monster.type == 2 || monster.type == 3 || monster.type == 4) {
                                                        //<editor-fold desc="default">
                                                        canvas.drawCircle(x, y, monsterSize + 5, paintA);
                                                        //</editor-fold>
                                                    } else if (monster.type == 5) {
                                                        //<editor-fold desc="boss">
                                                        canvas.drawCircle(x, y, monsterSize * 2.5f, paintA);
                                                        //</editor-fold>
                                                    }
                                                    //</editor-fold>
                                                }
                                                // The health bar shows when the monster is within
                                                // two blocks of the player, was just hit, or
                                                // showLive is still running. While the player stays
                                                // near, showLive runs down to 0 and then restarts at
                                                // 60.
                                                if (monster.showInfo && (hyPlayer < Level.blocksize.intValue() * 2 || strike || monster.showLive > 0)) {
                                                    //<editor-fold desc="show Monst">
                                                    if (monster.showLive > 0) {
                                                        monster.showLive--;
                                                    } else {
                                                        monster.showLive = 60;
                                                    }
                                                    paint.setTextSize(Level.blocksize.intValue() / 4);
                                                    paint.setStyle(Paint.Style.FILL);
                                                    paint.setColor(Settings.infoColor);
                                                    paint.setStrokeWidth(Draw.w.intValue() / 350);
                                                    if (monster.type == 1 || monster.type == 2 || monster.type == 3 || monster.type == 4) {
                                                        //<editor-fold desc="default">
                                                        float live = (Level.blocksize.intValue() * 2 / 3 * monster.live) / monster.initLive;
                                                        canvas.drawLine(x - Level.blocksize.intValue() / 3, y - Level.blocksize.intValue() / 2, x - Level.blocksize.intValue() / 3 + live, y - Level.blocksize.intValue() / 2, paint);
                                                        //</editor-fold>
                                                    } else if (monster.type == 5) {
                                                        //<editor-fold desc="boss">
                                                        float live = (Level.blocksize.intValue() * monster.live) / monster.initLive;
                                                        canvas.drawLine(x - Level.blocksize.intValue() / 2, y - Level.blocksize.intValue(), x - Level.blocksize.intValue() / 2 + live, y - Level.blocksize.intValue(), paint);
                                                        //</editor-fold>
                                                    }
                                                    //</editor-fold>
                                                }
                                            }
                                            // The sprite box is ±blocksize / 2.7 around the
                                            // monster, which matches the 2 × blocksize / 2.7 size
                                            // of the sprites scaled in setSize. For example, a
                                            // blocksize of 54 gives a 40-pixel square.
                                            bounds.set((int) (x - Level.blocksize.intValue() / 2.7), (int) (y - Level.blocksize.intValue() / 2.7f), (int) (x + Level.blocksize.intValue() / 2.7f), (int) (y + Level.blocksize.intValue() / 2.7f));

                                            // The rotation applies only to this sprite and is
                                            // undone by restore, so the overlays above were drawn
                                            // without it.
                                            canvas.save();
                                            canvas.rotate(monster.angle, x, y);
                                            //<editor-fold desc="DrawMonster">
                                            if (monster.type == 1) {
                                                // Walking animation: gameRound modulo 12 gives four
                                                // phases of three rounds each. For example, round 25
                                                // gives 1, which shows spider1, and the spider
                                                // frames run 1, 2, 3, 2.
                                                if (Draw.gameRound % 12 == 0 || Draw.gameRound % 12 == 1 || Draw.gameRound % 12 == 2) {
                                                    canvas.drawBitmap(spider1, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 3 || Draw.gameRound % 12 == 4 || Draw.gameRound % 12 == 5) {
                                                    canvas.drawBitmap(spider2, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 6 || Draw.gameRound % 12 == 7 || Draw.gameRound % 12 == 8) {
                                                    canvas.drawBitmap(spider3, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 9 || Draw.gameRound % 12 == 10 || Draw.gameRound % 12 == 11) {
                                                    canvas.drawBitmap(spider2, null, bounds, paint);
                                                }
                                            } else if (monster.type == 2) {
                                                canvas.drawBitmap(monsterBitmap, null, bounds, paint);
                                            } else if (monster.type == 3) {
                                                if (Draw.gameRound % 12 == 0 || Draw.gameRound % 12 == 1 || Draw.gameRound % 12 == 2) {
                                                    canvas.drawBitmap(biter1, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 3 || Draw.gameRound % 12 == 4 || Draw.gameRound % 12 == 5) {
                                                    canvas.drawBitmap(biter2, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 6 || Draw.gameRound % 12 == 7 || Draw.gameRound % 12 == 8) {
                                                    canvas.drawBitmap(biter3, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 9 || Draw.gameRound % 12 == 10 || Draw.gameRound % 12 == 11) {
                                                    canvas.drawBitmap(biter4, null, bounds, paint);
                                                }
                                            } else if (monster.shoot) {
                                                canvas.drawBitmap(shootBM, null, bounds, paint);
                                            } else if (monster.type == 4) {
                                                canvas.drawBitmap(shooter, null, bounds, paint);
                                                // A type 4 shooter fires when gameRound + 2 × ID is
                                                // a multiple of 100, for example ID 7 fires at round
                                                // 86, so shooters are offset in time by ID. It also
                                                // has to be near the player, unfrozen, unstunned,
                                                // and blocksType must not be 1.
                                                if (Level.blocksType != 1 && (Draw.gameRound + (monster.monsterID * 2)) % 100 == 0 && hyPlayer < Level.playerRadius + Level.blocksize.intValue() && !(Level.frozenTime > 0) && !(monster.hitByStrikeCount > 0)) {
                                                    Monster bullet = new Monster();
                                                    bullet.shoot = true;
                                                    bullet.type = 99;
                                                    bullet.angle = monster.angle;
                                                    bullet.posX = monster.posX;
                                                    bullet.posXoffset = monster.posXoffset;
                                                    bullet.posY = monster.posY;
                                                    bullet.posYoffset = monster.posYoffset;
                                                    bullet.setInitLive(1);
                                                    bullet.damage = monster.damage;
                                                    bullet.monsterID = Level.getMonsterID();
                                                    bullet.speedFactor = monster.speedFactorShoot;
                                                    // The bullet joins the shooter's block list after
                                                    // that list was already copied out, so it first
                                                    // moves on a later pass.
                                                    Level.blocks[monster.getArrayPosY()][monster.getArrayPosX()].monsters.add(bullet);
                                                }
                                            } else if (monster.type == 5) {
                                                // The boss uses a larger box of ±blocksize / 1.7 and
                                                // stretches the spider frames to fill it.
                                                bounds.set(x - Level.blocksize.intValue() / 1.7f, y - Level.blocksize.intValue() / 1.7f, x + Level.blocksize.intValue() / 1.7f, y + Level.blocksize.intValue() / 1.7f);
                                                if (Draw.gameRound % 12 == 0 || Draw.gameRound % 12 == 1 || Draw.gameRound % 12 == 2) {
                                                    canvas.drawBitmap(spider1, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 3 || Draw.gameRound % 12 == 4 || Draw.gameRound % 12 == 5) {
                                                    canvas.drawBitmap(spider2, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 6 || Draw.gameRound % 12 == 7 || Draw.gameRound % 12 == 8) {
                                                    canvas.drawBitmap(spider3, null, bounds, paint);
                                                } else if (Draw.gameRound % 12 == 9 || Draw.gameRound % 12 == 10 || Draw.gameRound % 12 == 11) {
                                                    canvas.drawBitmap(spider2, null, bounds, paint);
                                                }
                                                // The boss uses the same firing timer as the shooter
                                                // but fires a fan of five bullets at 0°, ±25° and
                                                // ±50° from its facing.
                                                if (Level.blocksType != 1 && (Draw.gameRound + (monster.monsterID * 2)) % 100 == 0 && hyPlayer < Level.playerRadius + Level.blocksize.intValue() && !(Level.frozenTime > 0) && !(monster.hitByStrikeCount > 0)) {
                                                    for (int i = 0; i < 5; i++) {
                                                        Monster bullet = new Monster();
                                                        bullet.shoot = true;
                                                        bullet.type = 99;
                                                        if (i == 0) {
                                                            bullet.angle = monster.angle - 25;
                                                        }
                                                        if (i == 1) {
                                                            bullet.angle = monster.angle + 25;
                                                        }
                                                        if (i == 2) {
                                                            bullet.angle = monster.angle;
                                                        }
                                                        if (i == 3) {
                                                            bullet.angle = monster.angle + 50;
                                                        }
                                                        if (i == 4) {
                                                            bullet.angle = monster.angle - 50;
                                                        }
                                                        bullet.posX = monster.posX;
                                                        bullet.posXoffset = monster.posXoffset;
                                                        bullet.posY = monster.posY;
                                                        bullet.posYoffset = monster.posYoffset;
                                                        bullet.setInitLive(1);
                                                        bullet.damage = monster.damage;
                                                        bullet.monsterID = Level.getMonsterID();
                                                        bullet.speedFactor = monster.speedFactorShoot;
                                                        Level.blocks[monster.getArrayPosY()][monster.getArrayPosX()].monsters.add(bullet);
                                                    }
                                                }
                                            }
                                            //</editor-fold>
                                            canvas.restore();
                                            //</editor-fold>
                                        }
                                        // Only monsters that are alive and have not hit the player
                                        // are returned to the grid, placed in the block under
                                        // their updated position.
                                        if (!monster.hit && monster.live > 0) {
                                            Level.blocks[monster.getArrayPosY()][monster.getArrayPosX()].monsters.add(monster);

                                        }
                                    }
                                }
                            }
                        }
                    }
                    //</editor-fold>
                }
            }
        }
    }

    //<editor-fold desc="check Possible">
    public boolean[] checkPosPossible(float x, float y, float xD, float yD, Player player, Monster target, Canvas canvas) {
        float xDivCPP, yDivCPP, hyMonsterCPP;

        int posXCPP, posYCPP;
        if (target == null) {
            target = new Monster();
            target.type = -1;
            target.monsterID = -1;
        }
        // Listed monsters are converted to screen coordinates with the same camera origin that
        // draw uses, so they can be compared with x and y.
        int camPosX = Player.getPlayerPosX().intValue() - Draw.w.intValue() / 2;
        int camPosY = Player.getPlayerPosY().intValue() - Draw.h / 2;
        result[0] = true;
        result[1] = true;
        Iterator<Monster> it = monsterList.values().iterator();
        while (it.hasNext()) {
            Monster monster = it.next();

            posXCPP = monster.getMonsterPosX() - camPosX;
            posYCPP = monster.getMonsterPosY() - camPosY;

            xDivCPP = x - posXCPP;
            yDivCPP = y - posYCPP;
            hyMonsterCPP = Controller.sqrt(xDivCPP * xDivCPP + yDivCPP * yDivCPP);

            // Stun spreads between monsters: a target with no stun next to a neighbour stunned for
            // 50 frames with type 3 gets 50 frames of type 3. This happens before the exclusion
            // test below, so excluded monsters can still pass on a stun.
            if (hyMonsterCPP < monsterSize * 2.5 && monster.hitByStrikeCount > 0) {
                if (target.hitByStrikeCount < monster.hitByStrikeCount) {
                    target.hitByStrikeCount = monster.hitByStrikeCount;
                    target.hitByStrikeType = monster.hitByStrikeType;
                }
            }
            // The target never collides with itself. Types 2 and 3 collide only with monsters of
            // their own type, and the placeholder target ignores type 2.
            if (!(monster.monsterID == target.monsterID || monster == null || (target.type == 3 && target.type != monster.type) || (target.type == 2 && target.type != monster.type) || (target.type == -1 && monster.type == 2))) {
                xDivCPP = x + xD - posXCPP;
                yDivCPP = y - posYCPP;
                hyMonsterCPP = Controller.sqrt(xDivCPP * xDivCPP + yDivCPP * yDivCPP);
                if (hyMonsterCPP < monsterSize * 1.5) {
                    result[0] = false;
                }
                xDivCPP = x - posXCPP;
                yDivCPP = y + yD - posYCPP;
                hyMonsterCPP = Controller.sqrt(xDivCPP * xDivCPP + yDivCPP * yDivCPP);
                if (hyMonsterCPP < monsterSize * 1.5) {
                    result[1] = false;
                }
                // With a real target the loop stops as soon as both axes are blocked. With the
                // placeholder it keeps going so every listed monster gets a distance check.
                if (target.monsterID != -1 && !result[0] && !result[1]) {
                    break;
                }
                // without a real monster, far away monsters are dropped from the list
                if (target.monsterID == -1) {
                    // Uses the distance from the y probe. Monsters more than 35 blocks away are
                    // queued for removal, for example beyond 2100 px for a blocksize of 60.
                    if (hyMonsterCPP > Level.blocksize.intValue() * 35) {
                        toRemove.add(monster.monsterID);
                    }
                }
            }
        }
        if (target.monsterID == -1) {
            for (int mID : toRemove) {
                monsterList.remove(mID);
            }
            toRemove.clear();
        }
        return result;
    }
    //</editor-fold>

    private boolean hacken = false;
    private boolean shoot = false;
    private int hackPosX = 0;
    private int hackPosY = 0;

    //<editor-fold desc="destroy monster">
    public boolean destroyMonster(int x, int y, boolean hacken, boolean shoot) {
        this.hacken = hacken;
        this.shoot = shoot;
        hackPosX = x;
        hackPosY = y;
        return hitMonster;
    }
    //</editor-fold>

    public void setSize() {
        monsterSize = (int) (Level.blocksize.intValue() / 3.5f);
        Monster.speed = Level.blocksize.intValue() * 2.5f;
        // 2 × blocksize / 2.7 is evaluated in double and truncated, for example 140 / 2.7 = 51.85,
        // which gives 51.
        spider1 = Bitmap.createScaledBitmap(spidero1, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        spider2 = Bitmap.createScaledBitmap(spidero2, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        spider3 = Bitmap.createScaledBitmap(spidero3, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        monsterBitmap = Bitmap.createScaledBitmap(monsterBitmapo, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        biter1 = Bitmap.createScaledBitmap(bitero1, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        biter2 = Bitmap.createScaledBitmap(bitero2, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        biter3 = Bitmap.createScaledBitmap(bitero3, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        biter4 = Bitmap.createScaledBitmap(bitero4, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        shootBM = Bitmap.createScaledBitmap(shootBMo, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
        shooter = Bitmap.createScaledBitmap(shootero, (int) (Level.blocksize.intValue() * 2 / 2.7), (int) (Level.blocksize.intValue() * 2 / 2.7), false);
    }
}
