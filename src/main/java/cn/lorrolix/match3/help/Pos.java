package cn.lorrolix.match3.help;

/**
 * A board cell named by a help step, in board columns and rows.
 */
public class Pos {
    /**
     * Column and row are plain ints; nothing here checks them against the board size.
     */
    private int posX;

    private int posY;

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }
}
