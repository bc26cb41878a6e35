/*
 * Mutable record of one puzzle's saved progress; JigsawPiece reads only the finished flag of
 * jigsawInfo from it. toString prints jigsawInfo and progressMap but leaves out completed and
 * lastUpdated.
 */
package jigsaw;

import cn.lorrolix.jigsaw.restful.entities.JigsawInfo;

import com.badlogic.gdx.math.GridPoint2;

import java.util.Map;

public class JigsawInfoProgress {

    /**
     * 拼图数据
     */
    public JigsawInfo jigsawInfo;

    public boolean completed;

    public long lastUpdated;
    /**
     * 已放置的碎片：key为网格碎片，value为所属单元块
     */
    public Map<GridPoint2, GridPoint2> progressMap;

    @Override
    public String toString() {
        return "JigsawInfoProgress{" +
                "jigsawInfo=" + jigsawInfo +
                ", progressMap=" + progressMap +
                '}';
    }
}
