/*
 * Models a grouped jar tile that a magic resolve, a match or a hit marks as opened; nothing here
 * clears that flag, and an opened jar neither moves nor swaps. While not opened, it reports the
 * board's jamJar count as its match count. update checks which neighbouring unionJar tiles share
 * its comboCount and picks a background sprite for the UnionJarView, so that joined tiles draw as
 * one jar. It reports false for canBeHit, canBeCollected and canBeSwapped.
 */
package game.element;

import app.level.BoardElement;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.util.GdxUtils;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;
import com.badlogic.gdx.graphics.g2d.Sprite;
import element.actors.UnionJarView;

public class UnionJarElement extends GroupTile {

    public boolean opened;
    public boolean openTop, openBottom, openLeft, openRight;

    public UnionJarElement(int colIndex, int rowIndex, ElementType type, StageHolder board) {
        super(colIndex, rowIndex, type, board);
    }

    @Override
    public boolean isMovable() {
        return !opened;
    }

    @Override
    public boolean canSwapWith(BoardElement other){
        return !opened;
    }

    @Override
    public BoardElement copy() {
        UnionJarElement copy = new UnionJarElement(posX, posY, elementType, board);
        // wrapped and opened are copied here; any other state is left to copyStateTo.
        copy.wrapped = wrapped;
        copy.opened = opened;
        BoardElement.copyStateTo(this, copy);
        return copy;
    }

    @Override
    public void resolveWithMagic() {
        opened = true;
    }

    @Override
    public void resolveWithMatch() {
        opened = true;
    }

    @Override
    public void hit() {
        opened = true;
    }

    @Override
    public int getMatchCount() {
        if (!opened) {
            return ((GameScreen2) board).context.getBoardController()
                    .countElements(TargetType.jamJar.code);
        } else {
            return 0;
        }
    }

    @Override
    public String getTargetCode() {
        return TargetType.jamJar.code;
    }

    @Override
    public void update() {
        updateName();

        // A side is open when there is no neighbour there, the neighbour is not a unionJar, or its
        // comboCount differs. Top is posY + 1 and bottom is posY - 1.
        BoardElement left = level.getCellAt(posX - 1, posY);
        openLeft = left == null || left.elementType != ElementType.unionJar || left.comboCount != comboCount;
        BoardElement right = level.getCellAt(posX + 1, posY);
        openRight = right == null || right.elementType != ElementType.unionJar || right.comboCount != comboCount;
        BoardElement top = level.getCellAt(posX, posY + 1);
        openTop = top == null || top.elementType != ElementType.unionJar || top.comboCount != comboCount;
        BoardElement bottom = level.getCellAt(posX, posY - 1);
        openBottom = bottom == null || bottom.elementType != ElementType.unionJar || bottom.comboCount != comboCount;

        // The branches below read the flags back through actor.jar, the jar the view was built
        // with, so they must be set before this point.
        UnionJarView actor = (UnionJarView) effect;

        // 按四周相连情况选择背景图
        if (!actor.jar.openTop && actor.jar.openBottom && actor.jar.openLeft && actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgT");
        } else if (actor.jar.openTop && !actor.jar.openBottom && actor.jar.openLeft && actor.jar.openRight) {
            actor.jarBackground = new Sprite(GdxUtils.getTextureRegion("element/eleUnionJarBgB"));
        } else if (actor.jar.openTop && actor.jar.openBottom && !actor.jar.openLeft && actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgR");
            // Mirroring BgR horizontally reuses the right-side image for the case where only the
            // left side is joined.
            actor.jarBackground.flip(true, false);
        } else if (actor.jar.openTop && actor.jar.openBottom && actor.jar.openLeft && !actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgR");
        } else if (!actor.jar.openTop && !actor.jar.openBottom && actor.jar.openLeft && actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgTB");
        } else if (actor.jar.openTop && actor.jar.openBottom && !actor.jar.openLeft && !actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgLR");
        } else if (!actor.jar.openTop && actor.jar.openBottom && !actor.jar.openLeft && actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgLT");
        } else if (!actor.jar.openTop && actor.jar.openBottom && actor.jar.openLeft && !actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgLT");
            actor.jarBackground.flip(true, false);
        } else if (actor.jar.openTop && !actor.jar.openBottom && !actor.jar.openLeft && actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgLB");
        } else if (actor.jar.openTop && !actor.jar.openBottom && actor.jar.openLeft && !actor.jar.openRight) {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgLB");
            actor.jarBackground.flip(true, false);
        } else {
            actor.jarBackground = GdxUtils.createSprite("element/eleUnionJarBgLR");
        }
    }

    @Override
    public void createEffect() {
        effect = new UnionJarView(this);
    }

    @Override
    public boolean canBeHit() {
        return false;
    }

    @Override
    public boolean canBeCollected() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRemoved() {
        // The text is shown before super.onRemoved runs.
        showText("unionJar");
        super.onRemoved();
    }

    @Override
    public void playExplodeAnimation() {

    }

    @Override
    public void playBreakSound() {

    }
}
