/*
 * Layout data for one fragment: image keys for its mask and glow, its grid cell, and sizes and
 * offsets for the piece, its base, mask and glow, read by the view and group classes.
 */
package jigsaw;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;

public class JigsawPieceInfo {
    //拼图碎片名称
    public String name;
    //拼图碎片的蒙板的键值
    public String coreKey;
    //拼图碎片的发光的键值
    public String flashKey;
    //拼图碎片的网格位置
    public GridPoint2 grid;

    //拼图碎片应在拼图中占用的位置尺寸
    public Vector2 size;
    //拼图碎片的原点坐标
    public Vector2 origin;
    //拼图碎片底座的大小
    public Vector2 anchor;
    //拼图碎片底座的坐标
    public Vector2 position;
    //拼图碎片的蒙板部分大小
    public Vector2 coreSize;
    //拼图碎片的蒙板部分坐标
    public Vector2 corePosition;
    //拼图碎片的发光部分大小
    public Vector2 flashSize;
    //拼图碎片的发光部分坐标
    public Vector2 flashPosition;
}
