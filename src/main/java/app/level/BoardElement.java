/*
 * Base scene2d actor for one piece on the match board, kept in step with a LevelBoard grid through
 * posX and posY. Its layers (cover, frozen blocker, lock tile, obstacle, bubble) are looked up in
 * the level's maps at the current cell. Those layers decide whether the piece can move, swap,
 * score or show its magic. refreshState sets needsScore and groupId, which ElementTickTask and
 * ElementRemoveTask then read while resolving the element, clearing its cell and calling
 * onAnimate. Subclasses fill in the empty hooks near the end.
 */
package app.level;

import cn.lorrolix.jigsaw.utils.PointMapHelper;
import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.effect.fly.ElementFlyEffect;
import app.effects.KaraActor;
import app.level.result.GameScreen2;
import app.match.handlers.CascadeHandler;
import app.match.model.ElementState;
import app.util.GdxUtils;
import app.util.SoundManager;
import app.util.StageUtil;
import element.actors.BaseElement;
import game.element.AnimalElement;
import game.element.BallElement;
import game.element.LockedJarElement;
import leveldata.ElementView;
import leveldata.RoleFactory;

import java.util.Map;

public abstract class BoardElement extends Actor {

    /**
     * Grid cell of the element; setGridPosition places the actor at 76 px per cell, while swapWith
     * changes these at once and lets the actor catch up by animation.
     */
    public int posX, posY;
    public boolean exploded;
    /**
     * Visual drawn by draw(); while null the element draws nothing. createEffect replaces it.
     */
    public BaseElement effect;
    /**
     * Set through setMagic so the magic points back at this element and level; getMagicIfFree
     * hides it while the cell has a cover, blocker, lock tile or obstacle.
     */
    public MagicEffect magic;
    public MagicType magicType;
    public boolean bouncing;
    /**
     * Points this element adds on removal; ElementRemoveTask adds them to the board total and to
     * the element's special effect.
     */
    public int score;
    public int pendingScore;
    /**
     * Set by refreshState. While false, updateScore keeps the old score, getMatchCount returns 0,
     * and the remove task neither clears the cell nor calls onRemoved.
     */
    public boolean needsScore;
    /**
     * Assign through setBlocker so the overlay gets its back links; while set, isFree is false and
     * the blocker takes hits in place of the element.
     */
    public FrozenOverlay blocker;
    public boolean frozen;
    public boolean settled;
    /**
     * True during a bounceAway started with b set, until the move back to the target cell ends.
     */
    public boolean moving;
    /**
     * Recomputed by refreshState from getMatchCount; a positive value adds the base score in
     * calcScore, keys the shared progress in updateProgress and starts the collect flight in
     * ElementTickTask.
     */
    public int groupId;
    /**
     * This element's place in its group's staggered collect, set by updateProgress and used,
     * clamped to 0..1, as the flight delay.
     */
    public float progress;
    public ElementState state = new ElementState();
    public int comboCount = 0;
    public ElementView animator;

    /**
     * The code casts this to GameScreen2 and to Group, so the object passed in must be both.
     */
    public StageHolder board;

    public ElementType elementType;
    /**
     * Grid model taken from the board's gameData; the layer lookups and bounds checks all read it.
     */
    public LevelBoard level;

    /**
     * Size is 76 by 82 while cells are 76 apart; alignment 1 is the centre in libGDX, so scale and
     * rotate actions pivot around the middle.
     */
    public BoardElement() {
        setSize(76f, 82f);
        setOrigin(1);
        animator = new ElementView(this);
    }

    /**
     * The board must be a GameScreen2, since its gameData becomes level; anything else throws
     * ClassCastException here.
     */
    public BoardElement(int x, int y, ElementType elementType, StageHolder gameBoardScreen) {
        this();
        setGridPosition(x, y);
        this.elementType = elementType;
        this.board = gameBoardScreen;
        this.level = ((GameScreen2) gameBoardScreen).gameData;
    }

    /**
     * The magic is rebuilt by createEffect and linked to target through setMagic, while the
     * blocker object is shared and assigned directly, so its actor link is left as it was.
     */
    public static void copyStateTo(BoardElement source, BoardElement target) {
        if (source.magic != null) target.setMagic(source.magic.createEffect());
        target.blocker = source.blocker;
    }

    public abstract BoardElement copy();

    public void onCreate() {
    }

    /**
     * True only when the cell has no lock tile, blocker, cover or obstacle; a bubble does not
     * count.
     */
    public boolean isFree() {
        return !anyNotNull(getSubElement(), blocker, getCover(), getObstacle());
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isMatchable() {
        return false;
    }

    public boolean isNotSpecial() {
        return !(this instanceof AnimalElement);
    }

    /**
     * The other element is not consulted; only a BallElement is swappable by type.
     */
    public boolean isSwappable(BoardElement other) {
        return this instanceof BallElement;
    }

    /**
     * An obstacle always pins the element; a cover, blocker or lock tile makes it movable whatever
     * its type; otherwise every element but an AnimalElement moves.
     */
    public boolean canMove() {
        if (anyNotNull(getObstacle())) return false;
        if (anyNotNull(getCover(), blocker, getSubElement())) return true;
        return isNotSpecial();
    }

    /**
     * Pixel position is the cell times 76, so cell (2, 3) sits at (152, 228).
     */
    public void setGridPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
        setPosition(x * 76f, y * 76f);
    }

    /**
     * A bonus at the cell is touched first in any case. Then only the top layer reacts, in the
     * order cover, blocker, lock tile; only when none is present does the element react through
     * onTouch, after any bubble starts its touch animation.
     */
    public void explode() {
        KaraActor bonusItem = this.level.getBonus(this.posX, this.posY);
        if (bonusItem != null) bonusItem.touch();
        if (this.getCover() != null) {
            // 播放覆盖物的触摸动画
            CoveringActor cover = this.getCover();
            SoundManager.playSound("game/sound.explode.covering");
            cover.useSpine = true;
            // Resetting to the setup pose makes the touch animation start from rest even if an
            // earlier one was cut off.
            cover.spineActor.skeleton.setToSetupPose();
            cover.spineActor.animationState.setAnimation(0, "touch", false).setListener(new CoveringAnimListener(cover));
        } else {
            if (this.blocker != null) {
                this.blocker.explode();
            } else if (this.getSubElement() != null) {
                LockTile lockTile = this.getSubElement();
                SoundManager.playSound("game/sound.element.nomatch");
                lockTile.animated = true;
                lockTile.animation.skeleton.setToSetupPose();
                lockTile.animation.animationState.setAnimation(0, "touch", false).setListener(new AnimationCompleteListener(lockTile));
            } else {
                if (this.getBubble() != null) {
                    Bubble bubble = this.getBubble();
                    SoundManager.playSound("game/sound.explode.bubble");
                    bubble.useSpine = true;
                    bubble.skeleton.skeleton.setToSetupPose();
                    bubble.skeleton.animationState.setAnimation(0, "touch", false).setListener(new BubbleAnimListener(bubble));
                }
                this.onTouch();
            }
        }
    }

    /**
     * Same layer rules as canMove, but the last case asks isSwappable with the other element.
     */
    public boolean canSwapWith(BoardElement other) {
        if (anyNotNull(getObstacle())) return false;
        if (anyNotNull(getCover(), blocker, getSubElement())) return true;
        return isSwappable(other);
    }

    /**
     * Each round runs a 0.12 s pulse to 1.2 scale beside a 0.16 s wobble of -8, +16 and -8
     * degrees, which nets to no rotation, so two rounds take 0.32 s and end at the start pose.
     */
    public void playShake() {
        SoundManager.playSound("game/sound.element.nomatch");
        addAction(Actions.repeat(2,
                Actions.parallel(
                        Actions.sequence(
                                Actions.scaleTo(1.2f, 1.2f, 0.06f),
                                Actions.scaleTo(1f, 1f, 0.06f)
                        ),
                        Actions.sequence(
                                Actions.rotateBy(-8, 0.04f),
                                Actions.rotateBy(16, 0.08f),
                                Actions.rotateBy(-8, 0.04f)
                        ))));
    }

    /**
     * Running moves are dropped and both actors snap to their current cells, so the animation
     * starts from exact positions. Coordinates and level map are swapped before the 0.2 s
     * animation, so lookups during it already see the new layout; with this at (1, 2) and the
     * other at (2, 2), this moves to (152, 152) and the other to (76, 152).
     */
    public void swapWith(final BoardElement otherCell, final Runnable onComplete) {
        this.clearActions();
        this.setPosition(this.posX * 76f, this.posY * 76f);
        otherCell.clearActions();
        otherCell.setPosition(otherCell.posX * 76f, otherCell.posY * 76f);
        // Both old cells are saved before posX and posY are overwritten.
        int xx = this.posX, yy = this.posY;
        int nx = otherCell.posX, ny = otherCell.posY;
        this.posX = nx;
        this.posY = ny;
        otherCell.posX = xx;
        otherCell.posY = yy;
        this.level.putCell(xx, yy, otherCell);
        this.level.putCell(nx, ny, this);
        float t = 0.2f;
        this.addAction(Actions.parallel(Actions.moveTo(nx * 76f, ny * 76f, t), Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f))));
        // onComplete hangs only on the other cell's sequence; both moves last 0.2 s, so it runs as
        // the swap finishes. A null onComplete is allowed.
        otherCell.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(xx * 76f, yy * 76f, t), Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f))), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        })));
    }

    public void playCollect() {
        // groupId is captured now, so the flight callback uses the group the element had when the
        // flight started.
        final int id = this.groupId;
        Flyer animation = createAnimation();
        // The flight runs from this cell's centre on the stage to the group's cell position from
        // the board controller, shows a fresh copy from createActor, waits for progress and ends
        // with swapCells for the group.
        animation.target = new CollectTarget() {
            @Override
            public Vector2 getStartPosition() {
                return getWorldPosition();
            }

            @Override
            public Actor getActor() {
                return BoardElement.this.createActor();
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public Runnable getCallback() {
                return new Runnable() {
                    @Override
                    public void run() {
                        ((GameScreen2) board).context.getBoardController().swapCells(id, 1);
                    }
                };
            }

            @Override
            public float getDelay() {
                return MathUtils.clamp(progress, 0f, 1f);
            }

            @Override
            public String getCollectSound() {
                return getSoundPath();
            }

            @Override
            public Vector2 getEndPosition() {
                return ((GameScreen2) board).context.getBoardController().getCellPosition(groupId);
            }
        };
        // The effect needs its stage before start is called.
        animation.stage = ((Group) this.board).getStage();
        animation.start();
    }

    /**
     * Kicks the element away from cell (x, y), then brings it there, 20 px per cell of distance,
     * each axis clamped to ±100. From (2, 2) to (2, 4) the distance is 2, so it jumps 40 px down
     * in 0.15 s, waits 0.1 s, then eases to (152, 304) over duration. posX and posY are not
     * changed; extra actions run after the moving flag is reset.
     */
    public void bounceAway(final boolean b, int x, int y, float duration, Action... actions) {
        if (b) this.moving = true;
        Vector2 v1 = new Vector2(x - this.posX, y - this.posY);
        float deg = v1.angleDeg();
        Vector2 v2 = new Vector2(this.posX, this.posY);
        float distance = v2.dst(new Vector2(x, y));
        float moveX = MathUtils.cosDeg(deg) * distance * 20f;
        float moveY = MathUtils.sinDeg(deg) * distance * 20f;
        MoveByAction bounce = Actions.moveBy(-MathUtils.clamp(moveX, -100, 100), -MathUtils.clamp(moveY, -100, 100), 0.15f, Interpolation.pow2Out);
        SequenceAction complete = Actions.sequence();
        complete.addAction(bounce);
        complete.addAction(Actions.delay(0.1f));
        complete.addAction(Actions.moveTo(x * 76f, y * 76f, duration, Interpolation.pow2In));
        complete.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                if (b) moving = false;
            }
        }));
        if (actions.length > 0) for (Action action : actions)
            complete.addAction(action);
        this.addAction(complete);
    }

    /**
     * Only recomputes while needsScore is set; otherwise score keeps whatever it held.
     */
    public void updateScore() {
        if (this.needsScore) this.score = this.calcScore();
    }

    /**
     * With the default base score an element in a group scores 20, any other 10.
     */
    public int calcScore() {
        return groupId > 0 ? 10 + getBaseScore() : 10;
    }

    /**
     * Sets off every present layer, bubble included, then runs the same onResolve and onEnd steps
     * as finishAction.
     */
    public void resolveWithMagic() {
        activateAll(getSubElement(), getBubble(), blocker, getCover());
        finishAction();
    }

    public void resolveWithMatch() {
        activateAll(getSubElement(), getBubble(), blocker, getCover());
        onResolve();
        onEnd();
    }

    public void finishAction() {
        onResolve();
        onEnd();
    }

    /**
     * Null entries are skipped, so callers can pass the layer getters directly.
     */
    public void activateAll(Activatable... activatables) {
        for (Activatable onComplete : activatables) {
            if (onComplete != null) {
                onComplete.explode();
            }
        }
    }

    public float speedFactor() {
        // For example, a chain distance of 4 gives 0.2.
        return this.state.explodeDistance * 0.05f;
    }

    public Bubble getBubble() {
        return level.getBlocker(posX, posY);
    }

    /**
     * A new actor for the element's code, sized like this element with a centred origin;
     * playCollect flies it in place of the element.
     */
    public Actor createActor() {
        String elementCode = getCode();
        Actor actor = RoleFactory.create(elementCode);
        actor.setSize(getWidth(), getHeight());
        GdxUtils.centerOrigin(actor);
        return actor;
    }

    public Flyer createAnimation() {
        return new ElementFlyEffect();
    }

    /**
     * Cover at the current cell, or null when the level has no cover map.
     */
    public CoveringActor getCover() {
        Map<GridPoint2, CoveringActor> covers = this.level.coveringActors;
        return covers == null ? null : (CoveringActor) PointMapHelper.getValueAt(this.posX, this.posY, covers);
    }

    public float getDelay() {
        // The delay is 0.6 when the element gathers toward a new special or becomes one, and 0.2
        // otherwise.
        return this.state.gatherTarget == null && this.state.collectType == null ? 0.2f : 0.6f;
    }

    public Vector2 getWorldPosition() {
        return ((GameScreen2) this.board).getCellCenterOnStage(this.posX, this.posY);
    }

    public LockTile getSubElement() {
        Map<GridPoint2, LockTile> lockTiles = this.level.locks;
        return lockTiles == null ? null : (LockTile) PointMapHelper.getValueAt(this.posX, this.posY, lockTiles);
    }

    public ElementType getElementType() {
        return this.elementType;
    }

    /**
     * Minimum bounds are inclusive and maximum bounds exclusive, and a diagonal needs both of its
     * checks. At an edge, and for any other direction, the result is null: with posY = maxY - 1,
     * top gives null.
     */
    public BoardElement getNeighbor(Direction direction) {
        if (direction == Direction.top && (this.posY < this.level.maxY - 1))
            return this.level.getCellAt(this.posX, this.posY + 1);
        if (direction == Direction.bottom && (this.posY > this.level.minY))
            return this.level.getCellAt(this.posX, this.posY - 1);
        if (direction == Direction.left && (this.posX > this.level.minX))
            return this.level.getCellAt(this.posX - 1, this.posY);
        if (direction == Direction.right && (this.posX < this.level.maxX - 1))
            return this.level.getCellAt(this.posX + 1, this.posY);
        if (direction == Direction.leftTop && (this.posX > this.level.minX) && (this.posY < this.level.maxY - 1))
            return this.level.getCellAt(this.posX - 1, this.posY + 1);
        if (direction == Direction.leftBottom && (this.posX > this.level.minX) && (this.posY > this.level.minY))
            return this.level.getCellAt(this.posX - 1, this.posY - 1);
        if (direction == Direction.rightTop && (this.posX < this.level.maxX - 1) && (this.posY < this.level.maxY - 1))
            return this.level.getCellAt(this.posX + 1, this.posY + 1);
        if (direction == Direction.rightBottom && (this.posX < this.level.maxX - 1) && (this.posY > this.level.minY))
            return this.level.getCellAt(this.posX + 1, this.posY - 1);
        return null;
    }

    /**
     * Same four layers as isFree; a bubble does not hide the magic.
     */
    public MagicEffect getMagicIfFree() {
        if (!anyNotNull(blocker, getCover(), getSubElement(), getObstacle())) return magic;
        return null;
    }

    /**
     * elementType stays null after the no-arg constructor until set, and this then throws
     * NullPointerException.
     */
    public String getCode() {
        return this.elementType.code;
    }

    /**
     * Elements drawn above the others (LayeredBoard's upper layer) return true.
     */
    public boolean isOnUpperLayer() {
        return false;
    }

    /**
     * A new element grows into its cell.
     */
    public void appear() {
        setScale(0f);
        addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.pow2Out));
    }

    public ElementInfo getObstacle() {
        Map<GridPoint2, ElementInfo> obstacles = this.level.elements;
        return obstacles == null ? null : (ElementInfo) PointMapHelper.getValueAt(this.posX, this.posY, obstacles);
    }

    /**
     * Sets the batch tint to this actor's colour times the parent alpha, then lets the effect
     * draw; the tint stays on the batch afterwards.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (this.effect != null) {
            this.effect.draw2(batch, parentAlpha);
        }
    }

    /**
     * True as soon as one argument is non-null; with no arguments, false.
     */
    public boolean anyNotNull(Object... objs) {
        for (Object o : objs) {
            if (o != null) return true;
        }
        return false;
    }

    public boolean isSpecialA() {
        return this instanceof AnimalElement;
    }

    /**
     * These three checks choose needsScore in refreshState; a LockedJarElement fails every one of
     * them.
     */
    public boolean canBeHit() {
        return !(this instanceof LockedJarElement);
    }

    public boolean canBeCollected() {
        return !(this instanceof LockedJarElement);
    }

    public boolean canBeSwapped() {
        return !(this instanceof LockedJarElement);
    }

    public void collectOne() {
        this.collect(1);
    }

    public void collect(int n) {
        ((GameScreen2) this.board).context.getBoardController().moveCell(groupId, n);
    }

    /**
     * Reads the group's shared progress, 0 when absent, keeps it, then raises the shared value by
     * 0.1, so a group's elements get 0, 0.1, 0.2 and so on; the third element of group 5 gets 0.2
     * as its collect delay.
     */
    public void updateProgress() {
        Float progress = this.level.coveringScores.get(this.groupId);
        if (progress == null) progress = 0f;
        this.progress = progress;
        this.level.coveringScores.put(this.groupId, this.progress + 0.1f);
    }

    public void createEffect() {
        effect = new BaseElement(this);
    }

    /**
     * Zero unless needsScore is set; otherwise the board controller's count for this element's
     * code, which refreshState stores as groupId.
     */
    public int getMatchCount() {
        return this.needsScore ? ((GameScreen2) this.board).context.getBoardController().countElements(getCode()) : 0;
    }

    /**
     * Same bounds as getNeighbor: minimum inclusive, maximum exclusive.
     */
    public boolean isOutOfBounds() {
        return this.posX >= this.level.maxX || this.posX < this.level.minX || this.posY >= this.level.maxY || this.posY < this.level.minY;
    }

    public void addToBoard() {
        ((CascadeHandler) ((GameScreen2) this.board).cascadeHandler).onElementDropped(this);
    }

    public void removeFromBoard() {
        ((GameScreen2) this.board).cascadeHandler.onElementClicked(this);
    }

    public void update() {
        this.updateName();
    }

    /**
     * The actor name encodes the cell, for example a_3_5 for posX 3 and posY 5.
     */
    public void updateName() {
        setName("a_" + this.posX + "_" + this.posY);
    }

    @Override
    public String toString() {
        return "Element{" + "posX=" + posX + ", posY=" + posY + ", elementType=" + elementType + ", magic=" + magic + '}';
    }

    public void showText(String text) {
        Vector2 v = localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight() / 2f));
        StageUtil.addParticleToStage(text, v.x, v.y, ((Group) board).getStage());
    }

    /**
     * Both values are reset, then the first case that holds sets needsScore: matched asks
     * canBeCollected, magic asks canBeHit, a cover, blocker or lock tile gives false, a plain
     * element asks canBeSwapped. needsScore must come before getMatchCount, which returns 0
     * without it; a positive group then takes its progress slot and collects one.
     */
    public void refreshState() {
        this.needsScore = false;
        groupId = 0;
        ElementState elementState = this.state;
        if (elementState.matched) {
            this.needsScore = canBeCollected();
        } else if (elementState.magicActive) {
            this.needsScore = canBeHit();
        } else if (this.getCover() != null) {
            this.needsScore = false;
        } else if (this.blocker != null) {
            this.needsScore = false;
        } else if (this.getSubElement() != null) {
            this.needsScore = false;
        } else {
            this.needsScore = canBeSwapped();
        }
        groupId = this.getMatchCount();
        if (groupId > 0) {
            updateProgress();
            collectOne();
        }
    }

    /**
     * Empties the cell in the level map and takes the actor off the stage.
     */
    public void clearCell() {
        this.level.putCell(this.posX, this.posY, null);
        remove();
    }

    /**
     * Elements built with the no-arg constructor have no board or level; this sets both.
     */
    public void bindBoard(StageHolder board) {
        this.board = board;
        this.level = ((GameScreen2) this.board).gameData;
    }

    /**
     * The overlay is linked to this element and its current board, so bind the board first; null
     * removes the blocker.
     */
    public void setBlocker(FrozenOverlay blocker) {
        if (blocker != null) {
            blocker.actor = this;
            blocker.stageHolder = this.board;
        }
        this.blocker = blocker;
    }

    /**
     * The magic is linked to this element and level, so level must be set first; null removes it.
     */
    public void setMagic(MagicEffect magic) {
        if (magic != null) {
            magic.element = this;
            magic.board = this.level;
        }
        this.magic = magic;
    }

    public int getBaseScore() {
        return 10;
    }

    public String getSoundPath() {
        return "game/sound.element.collect";
    }

    public void onAnimate() {
        // The remove task clears the cell only when needsScore is set; only then is it removed.
        if (needsScore) onRemoved();
        // Then it is collected: a matched plain element leaves on its cell the special it makes.
        collect();
    }

    public void onResolve() {
        hit();
    }

    public void onDeleted() {
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    // Hooks that the element models override.

    /** A tap that makes no match: the element's own touch reaction, its touch animation. */
    public void onTouch() {
        playTouchAnimation();
    }

    /** A hit from a match or magic beside or on this element; onResolve calls it. */
    public void hit() {
    }

    public void touch() {
    }

    public void decrement() {
    }

    public void reset() {
    }

    /** The element is collected once removed (onAnimate calls it); a goal was counted already. */
    public void collect() {
    }

    public void onFall() {
    }

    /** The element is removed from the board; onAnimate calls it. It plays the explode sound. */
    public void onRemoved() {
        playExplodeSound();
    }

    public void onDestroyed() {
    }

    public boolean isMovable() {
        return canMove();
    }

    public boolean isOpen() {
        return false;
    }

    /**
     * False for null; otherwise only equal element types match.
     */
    public boolean canMatch(BoardElement other) {
        return other != null && getElementType() == other.getElementType();
    }

    public String getTargetCode() {
        return getCode();
    }

    public int getTargetCount() {
        return 0;
    }

    public int getScore() {
        return calcScore();
    }

    /**
     * Stores the score without the needsScore check that updateScore makes.
     */
    public void refreshScore() {
        this.score = getScore();
    }

    public String getTouchSound() {
        return null;
    }

    /**
     * Plays nothing while getTouchSound returns null, as it does by default.
     */
    public void playTouchSound() {
        String sound = getTouchSound();
        if (sound != null) SoundManager.playSound(sound);
    }

    /** A shake by default. */
    public void playTouchAnimation() {
        playShake();
    }

    public void playBreakSound() {
    }

    public void playExplodeAnimation() {
    }

    public void playExplodeSound() {
    }

}
