/*
 * Builds a non-interactive board layer of 76-unit road tiles and source actors from the level's
 * roadData, whose three maps are keyed by a road type string. For each type, every tertiary point
 * gets a straight, corner or start tile picked from the cell at that point and the element found
 * there, the secondary point gets an end tile, and the primary point gets a KaraActor aimed at
 * that type's secondary point. Tiles are recorded per type in actorsByType, and the actors are
 * kept in sources.
 */
package app.board2;

import app.model.BoardCell;
import app.effects.KaraActor;
import app.level.LevelBoard;
import app.level.result.GameScreen2;
import app.bridge.ActorHolder;
import app.util.GdxUtils;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the road layer: one tile per tertiary cell, an end tile per secondary entry, and a
 * KaraActor per primary entry. Tiles are 76 units square.
 */
public class RoadBoardView extends Group {
    public LevelBoard level;

    /**
     * Source actors, one per primary entry; assigned at the end of the constructor, so null until
     * then.
     */
    public List<KaraActor> sources;

    public ActorHolder roadData;

    /**
     * Tile actors per road type from both the tertiary and secondary passes, in add order;
     * KaraActors are not listed here.
     */
    public Map<String, List<Actor>> actorsByType=new HashMap<>();

    public RoadBoardView(GameScreen2 context) {
        super();

        level = context.gameData;
        this.roadData=level.roadData;

        // The layer is width*76 wide and height*76+6 tall; for an 8 by 9 level that is 608 by 690.
        float w = level.width * 76 + 0, h = level.height * 76+6;
        setSize(w, h);

        // Tertiary tiles are skipped when roadData or its tertiary map is null or empty.
        if(roadData!=null&&roadData.tertiary!=null&&((Map<String, Map<GridPoint2, BoardCell>>) roadData.tertiary).size()>0){
            //底图绘制
            for(String type:((Map<String, Map<GridPoint2, BoardCell>>) roadData.tertiary).keySet()){
                Set<GridPoint2> points = ((Map<String, Map<GridPoint2, BoardCell>>) roadData.tertiary).get(type).keySet();
                for(GridPoint2 p:points){
                    // Each tile is picked from two cells at the same point: prevCell from
                    // getElementAt and element from findElementByPosition. Plain, T_ and B_
                    // variants of a direction are treated alike. A null element gives a start
                    // tile, and a pair not listed below, such as UP then DOWN, keeps
                    // element/eleBlank with no flip.
                    BoardCell prevCell = roadData.getElementAt(type, p);
                    BoardCell element = roadData.findElementByPosition(type, p);

                    String regionName="element/eleBlank";
                    boolean flipH=false,flipV=false;
                    // Road going UP reuses the down-facing start and straight art, flipped
                    // vertically.
                    if("UP".equals(prevCell.type)||"T_UP".equals(prevCell.type)||"B_UP".equals(prevCell.type)){
                        if(element==null){
                            regionName="game/roadStartDown";
                            flipV=true;
                        }else if("UP".equals(element.type)||"T_UP".equals(element.type)||"B_UP".equals(element.type)){
                            regionName="game/roadDown";
                            flipV=true;
                        }else if("LEFT".equals(element.type)||"T_LEFT".equals(element.type)||"B_LEFT".equals(element.type)){
                            regionName="game/roadCornerLB";
                        }else if("RIGHT".equals(element.type)||"T_RIGHT".equals(element.type)||"B_RIGHT".equals(element.type)){
                            regionName="game/roadCornerRB";
                        }
                    }else if("DOWN".equals(prevCell.type)||"T_DOWN".equals(prevCell.type)||"B_DOWN".equals(prevCell.type)){
                        if(element==null){
                            regionName="game/roadStartDown";
                        }else if("DOWN".equals(element.type)||"T_DOWN".equals(element.type)||"B_DOWN".equals(element.type)){
                            regionName="game/roadDown";
                        }else if("LEFT".equals(element.type)||"T_LEFT".equals(element.type)||"B_LEFT".equals(element.type)){
                            regionName="game/roadCornerLT";
                        }else if("RIGHT".equals(element.type)||"T_RIGHT".equals(element.type)||"B_RIGHT".equals(element.type)){
                            regionName="game/roadCornerRT";
                        }
                    }else if("LEFT".equals(prevCell.type)||"T_LEFT".equals(prevCell.type)||"B_LEFT".equals(prevCell.type)){
                        if(element==null){
                            regionName="game/roadStartRight";
                            flipH=true;
                        }else if("UP".equals(element.type)||"T_UP".equals(element.type)||"B_UP".equals(element.type)){
                            regionName="game/roadCornerRT";
                        }else if("DOWN".equals(element.type)||"T_DOWN".equals(element.type)||"B_DOWN".equals(element.type)){
                            regionName="game/roadCornerRB";
                        }else if("LEFT".equals(element.type)||"T_LEFT".equals(element.type)||"B_LEFT".equals(element.type)){
                            regionName="game/roadLeft";
                        }
                    }else if("RIGHT".equals(prevCell.type)||"T_RIGHT".equals(prevCell.type)||"B_RIGHT".equals(prevCell.type)){
                        if(element==null){
                            regionName="game/roadStartRight";
                        }else if("UP".equals(element.type)||"T_UP".equals(element.type)||"B_UP".equals(element.type)){
                            regionName="game/roadCornerLT";
                        }else if("DOWN".equals(element.type)||"T_DOWN".equals(element.type)||"B_DOWN".equals(element.type)){
                            regionName="game/roadCornerLB";
                        }else if("RIGHT".equals(element.type)||"T_RIGHT".equals(element.type)||"B_RIGHT".equals(element.type)){
                            regionName="game/roadLeft";
                            flipH=true;
                        }
                    }

                    int x=p.x,y=p.y;
                    TileSpec tile=new TileSpec();
                    tile.regionName=regionName;
                    tile.flipH=flipH;
                    tile.flipV=flipV;
                    // Tertiary tiles are added first, so end tiles and source actors added later
                    // are drawn above them.
                    addTile(type,tile,x,y);
                }
            }
        }

        // One end tile per type at its secondary point. Only plain and B_ directions are matched
        // here, so an element with a T_ direction or any other type still gets a tile, but with
        // element/eleBlank and no flip. UP and DOWN share roadEndUp, and LEFT and RIGHT share
        // roadEndLeft, flipped for the opposite direction.
        for(String type:((Map<String, GridPoint2>) roadData.secondary).keySet()){
            GridPoint2 p = ((Map<String, GridPoint2>) roadData.secondary).get(type);

            int x=p.x,y=p.y;
            TileSpec tile=null;

            // When no element sits at the end point, tile stays null, and no end tile is added.
            BoardCell element = roadData.findElementByPosition(type, new GridPoint2(x, y));
            if(element!=null){
                String regionName="element/eleBlank";
                boolean flipH=false,flipV=false;
                if("UP".equals(element.type)||"B_UP".equals(element.type)){
                    regionName="game/roadEndUp";
                }else if("DOWN".equals(element.type)||"B_DOWN".equals(element.type)){
                    regionName="game/roadEndUp";
                    flipV=true;
                }else if("LEFT".equals(element.type)||"B_LEFT".equals(element.type)){
                    regionName="game/roadEndLeft";
                }else if("RIGHT".equals(element.type)||"B_RIGHT".equals(element.type)){
                    regionName="game/roadEndLeft";
                    flipH=true;
                }

                tile = new TileSpec();
                tile.regionName=regionName;
                tile.flipH=flipH;
                tile.flipV=flipV;
            }

            if(tile!=null){
                addTile(type,tile,p.x, p.y);
            }
        }

        {
            // One KaraActor per primary entry, named by its type, with position at the start point
            // and gridPos at the same type's secondary point, or null when that type has no
            // secondary entry.
            List<KaraActor> sources = new ArrayList<KaraActor>();
            for (String type : ((Map<String, GridPoint2>) roadData.primary).keySet()) {
                GridPoint2 p= ((Map<String, GridPoint2>) roadData.primary).get(type);

                KaraActor source = new KaraActor();
                source.animName=type;
                source.position.set(p);
                GridPoint2 endGridPos = ((Map<String, GridPoint2>) roadData.secondary).get(type);
                source.gridPos=endGridPos;
                // Actors are placed by their lower-left corner, which matches the tile footprint:
                // cell (2,3) gives (152,228), the corner of the tile centred at (190,266).
                source.setPosition(p.x*76, p.y*76);
                addActor(source);
                sources.add(source);
            }

            // sources follows the primary map's iteration order.
            this.sources=sources;
        }

        // Disabled means neither this group nor its children receive touch events.
        setTouchable(Touchable.disabled);
    }

    /**
     * Creates the image, sizes it to one cell, centres its origin so any rotation or scale turns
     * about the tile centre, and places its centre at ((x+0.5)*76, (y+0.5)*76). The actor is also
     * appended to the list for type in actorsByType, which is created on first use; calling this
     * twice for one cell adds two actors.
     */
    public final void addTile(String type,TileSpec tile,int x,int y){
        Actor a = GdxUtils.createFlippedImage(tile.regionName,tile.flipH,tile.flipV);
        a.setSize(76, 76);
        a.setRotation(0);
        GdxUtils.centerOrigin(a);
        a.setPosition((x+0.5f)*76, (y+0.5f)*76, Align.center);
        addActor(a);

        List<Actor> actors = actorsByType.get(type);
        if(actors==null){
            actors=new ArrayList<>();
            actorsByType.put(type,actors);
        }
        actors.add(a);
    }


    // region name and flip flags of one road tile
    public class TileSpec{
        /**
         * Atlas region path passed to GdxUtils.createFlippedImage; flipH and flipV mirror the
         * image horizontally and vertically.
         */
        public String regionName;
        public boolean flipH,flipV;
    }
}
