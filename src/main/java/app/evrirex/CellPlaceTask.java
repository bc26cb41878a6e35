/*
 * Runnable that writes a FallingItem and three other elements into the 2×2 block anchored at
 * origin, updating both the grid and each element's posX/posY, then empties the old block at
 * secondOrigin. Only the FallingItem's actor is added to the board view and snapped to the pixel
 * target; the other three actors are left untouched.
 */
package app.evrirex;

import com.badlogic.gdx.math.GridPoint2;

import app.level.BoardElement;
import game.element.FallingItem;

/**
 * 将 FallingItem 及周围 3 个元素统一归位到 origin 处的 2×2 格子。
 *
 * 归位流程：
 *   1. 把 4 个元素按新位置写入 board
 *   2. 更新所有元素的 posX / posY 字段
 *   3. 清空 secondOrigin 处的旧 2×2 格子
 *   4. 将 FallingItem 加入视图，并以 setPosition（无动画）移到目标像素位置
 *   5. 调用 onDone 回调（可为 null）
 */
public class CellPlaceTask implements java.lang.Runnable {
    /**
     * Supplies the grid through owner.board and the view through owner.game.board.
     */
    public final BossAttackStep owner;
    public final GridPoint2 origin;
    public final FallingItem centerCell;
    public final BoardElement cellA;   // 最终 (origin.x + 1, origin.y)
    public final BoardElement cellB;   // 最终 (origin.x, origin.y + 1)
    public final BoardElement cellC;   // 最终 (origin.x + 1, origin.y + 1)
    /**
     * Anchor of the old 2×2 block; its four cells are set to null after the new block is written.
     */
    public final GridPoint2 secondOrigin;
    public final float targetX;
    public final float targetY;
    public final java.lang.Runnable onDone;

    public CellPlaceTask(BossAttackStep owner, GridPoint2 origin, FallingItem centerCell,
                         BoardElement cellA, BoardElement cellB, BoardElement cellC,
                         GridPoint2 secondOrigin,
                         float targetX, float targetY, java.lang.Runnable onDone) {
        this.owner = owner;
        this.origin = origin;
        this.centerCell = centerCell;
        this.cellA = cellA;
        this.cellB = cellB;
        this.cellC = cellC;
        this.secondOrigin = secondOrigin;
        this.targetX = targetX;
        this.targetY = targetY;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        // 1. 将四个元素按新位置写入 board
        owner.board.putCell(origin.x,     origin.y,     centerCell);
        owner.board.putCell(origin.x + 1, origin.y,     cellA);
        owner.board.putCell(origin.x,     origin.y + 1, cellB);
        owner.board.putCell(origin.x + 1, origin.y + 1, cellC);

        // 2. 更新格子的 posX / posY
        centerCell.posX = origin.x;         centerCell.posY = origin.y;
        cellA.posX = origin.x + 1;          cellA.posY = origin.y;
        cellB.posX = origin.x;              cellB.posY = origin.y + 1;
        cellC.posX = origin.x + 1;          cellC.posY = origin.y + 1;

        // 3. 清空 secondOrigin 处的旧 2×2 格子
        owner.board.putCell(secondOrigin.x,     secondOrigin.y,     null);
        owner.board.putCell(secondOrigin.x + 1, secondOrigin.y,     null);
        owner.board.putCell(secondOrigin.x,     secondOrigin.y + 1, null);
        owner.board.putCell(secondOrigin.x + 1, secondOrigin.y + 1, null);

        // 4. 将 FallingItem 加入视图并移至目标像素位置，不触发动画
        owner.game.board.addElement(centerCell);
        centerCell.setPosition(targetX, targetY);
        // Moves the item to the end of its parent's children, so it draws above siblings added
        // earlier.
        centerCell.toFront();

        // 通知调用方归位完成
        if (onDone != null) onDone.run();
    }
}
