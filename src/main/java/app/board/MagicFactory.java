/*
 * Maps a MagicType to a new MagicEffect instance. It is used by ElementFactory both for element
 * types whose effect is fixed and for a cell's explicit magics code. Each call builds a fresh
 * object, so no effect instance is shared between elements.
 */
package app.board;

import cn.lorrolix.match3.core.enums.MagicType;

import app.match3.magic.BigBombMagic;
import app.match3.magic.BigCrossMagic;
import app.match3.magic.BigHorizontalExplosion;
import app.match3.magic.BigHorizontalMagic;
import app.match3.magic.BombExplosion;
import app.match3.magic.ColorClearMagic;
import app.match3.magic.CrossExplosion;
import app.match3.magic.DirectionalExplosion;
import app.match3.magic.HelperMagic;
import app.match3.magic.HelperNMagic;
import app.match3.magic.HorizontalExplosion;
import app.match3.magic.SameTypeMagic;
import app.match3.magic.SmallBombExplosion;
import app.match3.magic.SmallCrossExplosion;
import app.match3.magic.SmallHorizontalExplosion;
import app.match3.magic.VerticalExplosion;

import app.level.MagicEffect;

public class MagicFactory {

    /**
     * Returns null for any type without a case, so callers get no effect rather than an error. A
     * null type makes the enum switch throw a NullPointerException.
     */
    public static MagicEffect createMagic(MagicType type){
        MagicEffect magic = null;
        switch (type){
            case help:
                magic = new HelperMagic();
                break;
            case horizontal:
                magic = new HorizontalExplosion();
                break;
            case vertical:
                magic = new VerticalExplosion();
                break;
            case cross:
                magic = new CrossExplosion();
                break;
            case bomb:
                magic = new BombExplosion();
                break;
            case bigHorizontal:
                magic = new BigHorizontalMagic();
                break;
            case bigVertical:
                magic = new BigHorizontalExplosion();
                break;
            case bigCross:
                magic = new BigCrossMagic();
                break;
            case smallCross:
                magic = new SmallCrossExplosion();
                break;
            case smallHorizontal:
                magic = new SmallHorizontalExplosion();
                break;
            case smallBomb:
                magic = new SmallBombExplosion();
                break;
            case bigBomb:
                magic = new BigBombMagic();
                break;
            case clear:
                magic = new ColorClearMagic();
                break;
            // help3 to help6 share HelperNMagic and differ only by the number passed in, 3 to 6.
            // Plain help uses the no-argument HelperMagic.
            case help3:
                magic = new HelperNMagic(3);
                break;
            case help4:
                magic = new HelperNMagic(4);
                break;
            case help5:
                magic = new HelperNMagic(5);
                break;
            case help6:
                magic = new HelperNMagic(6);
                break;
            // Each helperWith type builds a HelperMagic carrying the base MagicType it pairs with.
            // For example, helperWithBigBomb passes bigBomb.
            case helperWithH:
                magic = new HelperMagic(MagicType.horizontal);
                break;
            case helperWithV:
                magic = new HelperMagic(MagicType.vertical);
                break;
            case helperWithCross:
                magic = new HelperMagic(MagicType.cross);
                break;
            case helperWithBomb:
                magic = new HelperMagic(MagicType.bomb);
                break;
            case helperWithBigH:
                magic = new HelperMagic(MagicType.bigHorizontal);
                break;
            case helperWithBigV:
                magic = new HelperMagic(MagicType.bigVertical);
                break;
            case helperWithBigCross:
                magic = new HelperMagic(MagicType.bigCross);
                break;
            case helperWithBigBomb:
                magic = new HelperMagic(MagicType.bigBomb);
                break;
            case same:
                magic = new SameTypeMagic();
                break;
            // The four direct types share one DirectionalExplosion, which receives the type
            // itself.
            case directT:
            case directB:
            case directL:
            case directR:magic = new DirectionalExplosion(type);
                break;
            default:
                break;
        }
        return magic;
    }
}
