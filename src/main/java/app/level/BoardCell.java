/*
 * Models one 76-pixel board square as a scene2d actor, placed at column and row times 76, so a
 * higher row is drawn higher. At construction it reads the "elements" layer of the level data
 * around it to set eight flags. A flag is true when that side or corner is off the board or holds
 * a blank or droppable-blank element. It also picks the square's floor texture. Drawing paints
 * that texture, and hidden squares paint nothing.
 */
package app.level;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.level.result.GameScreen2;
import app.util.GdxUtils;

/**
 * Represents a single cell (tile) on the game board.
 * Tracks its position, floor texture and which neighbouring cells are blank.
 */
public class BoardCell extends Actor {

    /**
     * Image name used for the texture of hidden squares.
     */
    public static final String BLANK_IMAGE = ElementType.blank.imageName;

    public int row;
    public int col;
    public boolean hidden;
    public TextureRegion texture;
    public LevelBoard board;
    public boolean blockedLeft, blockedRight, blockedTop, blockedBottom;
    public boolean blockedTopLeft, blockedTopRight, blockedBottomLeft, blockedBottomRight;

    public BoardCell(int col, int row, boolean hidden, GameScreen2 gameScreen2) {
        this.col = col;
        this.row = row;
        this.hidden = hidden;
        this.board = gameScreen2.gameData;

        // Cell size is fixed at 76 by 76, matching the grid step used for the position below.
        setWidth(76f);
        setHeight(76f);
        GdxUtils.centerOrigin(this);
        setX(this.col * 76f);
        setY(this.row * 76f);

        // Each neighbour flag ORs an edge test with a layer lookup. On the top row, for example,
        // blockedTop is true whatever getLayerValue returns for row + 1.
        String upCell = board.levelData.getLayerValue(this.col, this.row + 1, "elements");
        this.blockedTop = this.row >= board.height - 1 || isBlocking(upCell);
        String downCell = board.levelData.getLayerValue(this.col, this.row - 1, "elements");
        this.blockedBottom = this.row <= 0 || isBlocking(downCell);
        String leftCell = board.levelData.getLayerValue(this.col - 1, this.row, "elements");
        this.blockedLeft = this.col <= 0 || isBlocking(leftCell);
        String rightCell = board.levelData.getLayerValue(this.col + 1, this.row, "elements");
        this.blockedRight = this.col >= board.width - 1 || isBlocking(rightCell);
        String topLeftCell = board.levelData.getLayerValue(this.col - 1, this.row + 1, "elements");
        this.blockedTopLeft = this.col <= 0 || this.row >= board.height - 1 || isBlocking(topLeftCell);
        String topRightCell = board.levelData.getLayerValue(this.col + 1, this.row + 1, "elements");
        this.blockedTopRight = this.col >= board.width - 1 || this.row >= board.height - 1 || isBlocking(topRightCell);
        String bottomLeftCell = board.levelData.getLayerValue(this.col - 1, this.row - 1, "elements");
        this.blockedBottomLeft = this.col <= 0 || this.row <= 0 || isBlocking(bottomLeftCell);
        String bottomRightCell = board.levelData.getLayerValue(this.col + 1, this.row - 1, "elements");
        this.blockedBottomRight = this.col >= board.width - 1 || this.row <= 0 || isBlocking(bottomRightCell);
        // Hidden squares take the blank image. Other squares alternate floors like a checkerboard:
        // col 1, row 2 gives 3, which is odd, so "element/floor2"; col 2, row 2 gives 4, so
        // "element/floor".
        if (this.hidden) {
            texture = GdxUtils.getTextureRegion(BLANK_IMAGE);
        } else if ((col + row) % 2 == 0) {
            texture = GdxUtils.getTextureRegion("element/floor");
        } else {
            texture = GdxUtils.getTextureRegion("element/floor2");
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (hidden) return;

        Color color = getColor();
        // Multiplies the actor's alpha by the parent's, so fading a parent group fades the square
        // too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(texture, getX(), getY(), 76, 76);
    }

    /**
     * True only for the blank and droppable-blank codes; a null type gives false.
     */
    public final boolean isBlocking(String type) {
        return ElementType.blank.code.equals(type) || ElementType.dropableBlank.code.equals(type);
    }
}
