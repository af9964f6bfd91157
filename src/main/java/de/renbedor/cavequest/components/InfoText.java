/*
 * Keeps the game's info and tutorial texts as static strings and draws the selected text as a
 * translucent panel in the middle of the screen. Callers set currentText and showInfo, and draw
 * paints the panel on each call while showInfo is true. Inside the strings, '#' marks a line
 * break. updateTexts must run whenever Level.levelN changes, because surface2 contains the level
 * number and stays null until then.
 */
package de.renbedor.cavequest.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import de.renbedor.cavequest.Draw;

public class InfoText {

    public static boolean showInfo = false;
    /**
     * Starts empty. Splitting an empty string gives one empty element, so the panel then shows no
     * text.
     */
    public static String currentText = "";
    public static String tutorialDied = "Tutorial Level: you can`t lose lives here";
    public static String surface1 = "Start Level #Here is the entrance to the #dungeon and the shop.#You can always return back here.";
    /**
     * Built by updateTexts and null before its first call.
     */
    public static String surface2;
    public static String surface3 = "Monster Zoo # #You will get one more monster each level #Have fun! ;-)";
    public static String surface4 = "Respawn Point # #You will respawn here after you die.";
    public static String shop = "Shop #You can buy health potions, #lives, updates and power-ups.#Pay with gold, it´s hidden in #the dungeon.";
    public static String shopLife = "Buy an extra life.";
    public static String shopHerz = "Buy a heart #Refills health and increases the #maximum health by 4 points.";
    public static String shopPotion = "Buy health potion. #It fills your health #and prevents you from dying.";
    public static String shopDamage = "Buy a diamond #It increases the maximum damage #by 0.1 points.";
    /**
     * The "##" gives an empty line, so this text fills four panel lines with a gap before the
     * power shot line.
     */
    public static String shopShild = "Buy 10 shield power-ups.#They make you invincible.##Power shot ability -> monster can't attack.";
    public static String shopDouble = "Buy 15 super damage power-ups.#They make you more powerful.##Power shot ability -> more damage.";
    public static String shopIce = "Buy 10 ice power-ups.#They freeze all monsters ##Power shot ability -> monster is frozen.";

    public static String levelInfo1 = "First level #Destroy all blocks, #they contain hidden power-ups and gold. #Hearts and diamonds are health and #damage updates";
    public static String levelInfo11 = "Stairs to the next level #When you leave downstairs #you won´t be able to return. #Make sure that you have collected all #updates and gold.";
    public static String levelInfo3 = "You have collected gold by #killing monsters and destroying blocks. #Now is a good moment to go upstairs. #Go to the shop and buy upgrades.";
    public static String levelInfo4 = "Be careful at the end of this level #there is a powerful enemy! #It is much stronger and has many various #combat abilities.";
    public static String levelInfo5 = "Bonus level #Destroy all blocks they contain #a lot of gold. #Do not forget to buy upgrades.";

    public static String tutorial_0 = "Tutorial level #Do not worry about dying here #you can´t lose lives. #Try everything and have fun.";
    public static String tutorial_1 = "Heart upgrade#Refills health and increases the #maximum health by 4 points.";
    public static String tutorial_2 = "Diamond upgrade #Increases the maximum damage #by 0.1 points.";
    public static String tutorial_3 = "Destroyable block #Some contain gold or upgrades";
    public static String tutorial_4 = "Destroyable power-up block #Some contain power-ups";
    public static String tutorial_5 = "Shield power-up #It makes you invincible for several #seconds. Hence monsters are not able #to harm you. #Power shot ability -> monster can't attack.";
    public static String tutorial_6 = "Ice power-up #It freezes all monsters for several seconds. #Frozen monsters can´t move but they #can attack. #Power shot ability -> monster is frozen.";
    public static String tutorial_7 = "Super damage power-up#It makes you more powerful for several #seconds. #Power shot ability -> more damage.";
    public static String tutorial_8 = "Health potion # #It fills your health #and prevents you from dying.";
    public static String tutorial_9 = "Power-ups can be used in two different ways.#- They can be used as boost. This costs 5 #  power-ups and infects all monsters at once. #- They can be used as shoot. This is more #  efficient and costs 1 power-up per shoot.";
    public static String tutorial_10 = "The basic skills are close combat and shoot. #If a monster is far away shoot first. If it #gets closer use close combat. #It is possible to shoot above destroyable  #blocks.";
    public static String tutorial_11 = "Auto aim is activated by default. #Shots aim automatically the nearest monster. #You can deactivate that in the option menu. #";


    /**
     * The leading " #" leaves the first panel line blank. split drops the empty string after the
     * trailing '#', so this text fills three lines.
     */
    public static String survival_1 = " #Collect all keys to entrance the next level. #They are hidden in the level. #";
    public static String survival_2 = " #Yellow blocks contain updates. #Purple blocks contain power-ups. #";
    public static String survival_3 = " #Every time you kill a monster, they become #stronger. Try to kill as less as possible. #";
    public static String survival_4 = " #The green line, on the top of the screen,#shows the balance between your strength #and the strength of the monsters.";

    public static void updateTexts() {
        // This rebuilds the whole string from the current level number. For levelN 3, the first
        // panel line reads "Dungeon Entrance (Level 3)".
        surface2 = "Dungeon Entrance (Level " + Level.levelN + ")#Follow the path through the dungeon #to the next level.#Be careful there are many monsters! #";

    }

    public static void setSize(int w, int h) {


    }

    /**
     * bounds and paint are reused on every draw, so no objects are created per frame.
     */
    private static RectF bounds = new RectF();
    private static Paint paint = new Paint();

    public static void draw(Canvas canvas) {
        if (showInfo) {
            // The panel is Draw.h wide and centered horizontally. Its top is at a quarter of the
            // height, and its bottom is one twentieth of the height below three quarters. Example
            // with w 1920 and h 1080: left 420, top 270, right 1500, bottom 864.
            bounds.set(Draw.w / 2 - Draw.h / 2, Draw.h / 2 - Draw.h / 4, Draw.w / 2 + Draw.h / 2, Draw.h / 2 + Draw.h / 4 + Draw.h / 2 / 10);
            // Alpha 220 out of 255 lets the game show faintly through the panel.
            paint.setColor(Color.argb(220, 78, 78, 78));

            canvas.drawRect(bounds, paint);

            // The text size is a twelfth of half the screen height, for example 45 when h is 1080.
            float ts = (Draw.h / 2) / 12;
            paint.setTextSize(ts);
            paint.setColor(Color.argb(200, 200, 200, 200));

            // each '#' in the text starts a new line, at most five lines are shown
            String[] t = currentText.split("#");

            if (t.length > 0) {
                canvas.drawText(t[0], (Draw.w / 2 - Draw.h / 2) + ts, (Draw.h / 2 - Draw.h / 4 + (Draw.h / 2 / 5) * 1), paint);
            }
            if (t.length > 1) {
                canvas.drawText(t[1], (Draw.w / 2 - Draw.h / 2) + ts, (Draw.h / 2 - Draw.h / 4 + (Draw.h / 2 / 5) * 2), paint);
            }
            if (t.length > 2) {
                canvas.drawText(t[2], (Draw.w / 2 - Draw.h / 2) + ts, (Draw.h / 2 - Draw.h / 4 + (Draw.h / 2 / 5) * 3), paint);
            }
            if (t.length > 3) {
                canvas.drawText(t[3], (Draw.w / 2 - Draw.h / 2) + ts, (Draw.h / 2 - Draw.h / 4 + (Draw.h / 2 / 5) * 4), paint);
            }
            if (t.length > 4) {
                canvas.drawText(t[4], (Draw.w / 2 - Draw.h / 2) + ts, (Draw.h / 2 - Draw.h / 4 + (Draw.h / 2 / 5) * 5), paint);
            }
        }
    }

}
