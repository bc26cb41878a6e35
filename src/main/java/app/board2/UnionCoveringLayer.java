/*
 * Reads union covering settings from each board cell of the level data, builds an ElementInfo for
 * every cell carrying all three of unionCoverings, unionTypes and unionCounts, and indexes them by
 * point and by label. The cells of each label then become one UnionCoveringGroup, sized from the
 * span between its first and last cells after sorting, and showing a seed image and an amount. The
 * layer itself ignores touches, so only these groups receive clicks, which
 * UnionCoveringClickListener answers.
 */
package app.board2;

import app.action.ActorHolder;
import app.level.ElementInfo;
import app.level.LevelBoard;
import app.level.PointSumComparator;
import app.level.result.GameScreen2;
import app.util.GdxUtils;
import app.util.GroupUtil;
import cn.lorrolix.jigsaw.utils.PointMapHelper;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionCoveringLayer extends Group {

    public GameScreen2 context;
    public LevelBoard level;

    /**
     * Covering info per cell point; filled only for cells with complete union settings.
     */
    public Map<GridPoint2,ElementInfo> coveringsByPoint=new HashMap<>();

    public List<UnionCoveringGroup> unionGroups=new ArrayList<>();

    /**
     * Cells per ElementInfo label, in scan order (y outer, x inner) until they are sorted below.
     */
    public Map<String, List<GridPoint2>> pointsByType=new HashMap<>();

    public UnionCoveringLayer(GameScreen2 context) {
        super();

        this.context = context;

        level=context.gameData;

        //解析关卡配置
        for(int y=0;y<level.height;y++){
            for(int x=0;x<level.width;x++){
                Map map = (Map)PointMapHelper.getValueAt(x, y, level.levelData.getDataMap());

                ElementInfo elementInfo=null;

                String unionCoverings= (String) map.get("unionCoverings");
                String unionTypes= (String) map.get("unionTypes");
                String unionCounts= (String) map.get("unionCounts");
                if(unionCoverings!=null&&unionTypes!=null&&unionCounts!=null){
                    // b2 to b6 map to eleB to eleF; any other string gives eleA.
                    ElementType coveringType = unionCoverings.equals("b2")?ElementType.eleB:
                            unionCoverings.equals("b3")?ElementType.eleC:
                            unionCoverings.equals("b4")?ElementType.eleD:
                            unionCoverings.equals("b5")?ElementType.eleE:
                            unionCoverings.equals("b6")?ElementType.eleF:
                            ElementType.eleA;

                    // Integer.parseInt throws NumberFormatException on a non-numeric count, which
                    // ends the constructor.
                    int weight=Integer.parseInt(unionCounts);

                    elementInfo = new ElementInfo(x,y,coveringType,unionTypes,weight);
                }

                if(elementInfo!=null){
                    GridPoint2 p = new GridPoint2(x, y);
                    coveringsByPoint.put(p, elementInfo);

                    // Lists are created on first use of a label, so cells sharing a label land in
                    // one list.
                    List<GridPoint2> points = pointsByType.get(elementInfo.label);
                    if(points==null){
                        points=new ArrayList<GridPoint2>();
                        pointsByType.put(elementInfo.label,points);
                    }
                    points.add(p);
                }
            }
        }

        //顶层分组显示
        for(String unionType:pointsByType.keySet()){
            List<GridPoint2> cells = pointsByType.get(unionType);
            ElementInfo elementInfo = null;
            if(cells!=null&&cells.size()>0){
                // The group takes type, label and weight from the first cell's info, read before
                // the sort below.
                elementInfo =(ElementInfo) PointMapHelper.getValueAt(cells.get(0).x, cells.get(0).y, coveringsByPoint);
            }

            if(elementInfo==null){
                continue;
            }

            cells = pointsByType.get(unionType);

            if(cells!=null&&cells.size()>0){
                ElementInfo.ElementGroup eg = new ElementInfo.ElementGroup(elementInfo.type, elementInfo.label, elementInfo.weight);
                eg.cells=cells;

                // Sorting also reorders the list held in pointsByType, since eg.cells is that same
                // list.
                Collections.sort(cells, new PointSumComparator(eg));

                GridPoint2 topLeft = cells.get(0);
                GridPoint2 bottomRight = cells.get(cells.size()-1);
                // Width and height in cells span the first and last sorted points inclusively:
                // first (2,3) and last (4,4) give 3 by 2, so the group is 228 by 158 units.
                GridPoint2 rect=new GridPoint2(bottomRight.x-topLeft.x+1,bottomRight.y-topLeft.y+1);
                eg.offsetX=rect.x;
                eg.offsetY=rect.y;

                for(GridPoint2 p:cells){
                    ElementInfo ei =(ElementInfo) PointMapHelper.getValueAt(p.x, p.y, coveringsByPoint);
                }

                UnionCoveringGroup actor = new UnionCoveringGroup(eg, context);
                unionGroups.add(actor);

                actor.setPosition(elementInfo.code*76,elementInfo.count*76);
                addActor(actor);
            }
        }

        float w = level.width * 76 + 0, h = level.height * 76+6;
        setSize(w, h);

        // childrenOnly: the layer is not hit itself, but its groups can be clicked.
        setTouchable(Touchable.childrenOnly);
    }

    public static class UnionCoveringGroup extends Group {
        public GameScreen2 context;

        public ElementInfo.ElementGroup covering;

        /**
         * Five actor slots, filled by bindActors from the loaded layout.
         */
        public ActorHolder ui = new ActorHolder(5);

        public UnionCoveringGroup(ElementInfo.ElementGroup covering, GameScreen2 context) {
            this.context = context;
            this.covering=covering;

            // bindActors runs only after the layout is copied in, and the casts below rely on the
            // tertiary, secondary, quaternary and primary slots holding an Image, Group, Image and
            // Label.
            GroupUtil.copyGroupFromLoader(this, "unionCoveringGroup");

            ui.bindActors(this);

            // Size matches the covering's cell span, plus 6 in height like the board layers; the
            // tertiary image is stretched to it and the secondary group is centred in it.
            float w = 0 + covering.offsetX*76, h = 6 + covering.offsetY*76;
            setSize(w, h);

            ((Image) ui.tertiary).setSize(w,h);

            ((Group) ui.secondary).setPosition(w/2, h/2, Align.center);

            // The seed image follows the covering type, with eleA and any unlisted type sharing
            // SeedA; the primary label then shows the covering's amount.
            String rn = covering.type==ElementType.eleB?"element/eleUnionCoveringSeedB":
                    covering.type==ElementType.eleC?"element/eleUnionCoveringSeedC":
                    covering.type==ElementType.eleD?"element/eleUnionCoveringSeedD":
                    covering.type==ElementType.eleE?"element/eleUnionCoveringSeedE":
                    covering.type==ElementType.eleF?"element/eleUnionCoveringSeedF":
                    "element/eleUnionCoveringSeedA";
            ((Image) ui.quaternary).setDrawable(GdxUtils.getRegionDrawable(rn));

            ((Label) ui.primary).setText(covering.amount);

            // Clicking the group only plays feedback through UnionCoveringClickListener.
            addListener(new UnionCoveringClickListener(this));
        }


    }


}
