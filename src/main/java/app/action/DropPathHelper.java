/*
 * Serves several unrelated roles, picked by the kind value that each constructor fixes, and keeps
 * its state in the untyped first and second fields, whose types change with kind. For a level
 * board (kind 4), it pairs start and end cells from two layers and maps each cell to the cell it
 * drops into, and back. It then reads the spawn cells, traces drop paths without repeats from the
 * spawns and from cells that nothing feeds, and stores each cell's distance to the start and end
 * of its path in a PanelBinder. Other kinds bind two named scene actors, push parameters into an
 * ActionDefine tree, pass ad-load results on to a zzbpp, report kind 8 outcomes through a zzfaj,
 * or report a drive open error.
 */
package app.action;

import app.util.StringUtils;

import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import app.board.CellRef;
import app.board.GridCell;

import app.bridge.DataHolder2;
import app.bridge.GameData;

import app.drive.LoadCallback;
import app.drive.OpenFileHolder;

import app.level.LevelBoard;

import app.ui.views.PanelBinder;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfaj;
import com.google.android.gms.internal.ads.zzfgf;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Multi-purpose helper whose behaviour depends on {@link #kind}: it computes drop paths and the
 * fill order of a level board, binds panel actors, applies action parameters and forwards
 * ad-loading and drive callbacks.
 */
public class DropPathHelper implements MediationAdLoadCallback, zzfvn, LoadCallback {

    /**
     * Shared kind 0 instance, created lazily on the first getInstance call and kept afterwards.
     */
    public static DropPathHelper instance;
    /**
     * Synchronized, so threads calling at the same time still get one instance; the int
     * constructor gives it a fresh HashMap in first and a HashSet in second.
     */
    public synchronized static DropPathHelper getInstance() {
        if (instance == null) {
            instance = new DropPathHelper(0);
        }
        return instance;
    }

    /** Selects which of the behaviours below this instance serves. */
    public final int kind;
    /**
     * Type depends on kind: the LevelBoard for kind 4, a zzbpp for kind 7, a String for kind 8, a
     * Map for kind 9, an OpenFileHolder for kind 10, and a bound actor after bindActors.
     */
    public Object first;
    /**
     * Type depends on kind: the PanelBinder that receives the drop maps for kind 4, a zzboe for
     * kind 7, the zzcno for kind 8, the native-JS message name for kind 9, and a Status for kind
     * 10.
     */
    public Object second;
    /** Kind 0 (getInstance): the loaded action definitions by name ("file/action"); the same map as first. */
    public Map<String, Object> actionDefines;

    /**
     * Kind 7 setup: onFailure and onSuccess report to the callback held in first and build their
     * result from the adapter held in second.
     */
    public DropPathHelper(zzbpp callback, zzboe adapter) {
        this.kind = 7;
        this.first = callback;
        this.second = adapter;
    }

    /**
     * Returns the start point followed by each drop target in turn. For example, if secondaryLabel
     * maps (0,2) to (0,1) and (0,1) to (0,0), and (0,0) has no entry, the path is
     * [(0,2),(0,1),(0,0)].
     */
    public static List<GridPoint2> tracePath(GridPoint2 startPoint, PanelBinder nodes, LevelBoard board) {
        List<GridPoint2> path = new ArrayList<GridPoint2>();
        path.add(startPoint);
        GridPoint2 nextPoint = nextPoint(startPoint, nodes, board);
        while (nextPoint != null) {
            // Stops at the first point already on the path, so two cells that drop into each other
            // (A to B to A) give [A,B] rather than looping forever.
            if (!path.contains(nextPoint)) {
                path.add(nextPoint);
                nextPoint = nextPoint(nextPoint, nodes, board);
            } else {
                nextPoint = null;
            }
        }
        return path;
    }

    /**
     * Follows secondaryLabel from the current cell to its drop target, and returns that target only
     * while its elements layer holds a non-blank value. A null layer value also ends the path.
     */
    public static GridPoint2 nextPoint(GridPoint2 currentPoint, PanelBinder nodes, LevelBoard board) {

        // secondaryLabel must already hold the cell-to-target map written by buildDropMaps; if it
        // is null, this line throws.
        CellRef ref = (CellRef) ((Map) nodes.secondaryLabel).get(currentPoint);
        if (ref != null) {
            String aStr = board.levelData.getLayerValue(ref.x, ref.y, ELEMENTS_LAYER);
            if (aStr != null && !ElementType.blank.code.equals(aStr)) {
                return new GridPoint2(ref.x, ref.y);
            }
        }
        return null;
    }

    @Override
    public void failCallback(Object obj) {
        // Kind 10 only: first holds the OpenFileHolder and second the Status given to the
        // constructor.
        OpenFileHolder holder = (OpenFileHolder) this.first;
        Status status = (Status) this.second;
        ((OpenFileCallback) obj).onError(ApiExceptionUtil.fromStatus(status));
        // The error is delivered first, and then the listener token is used to unregister the
        // open-file callback.
        holder.resourceClient.cancelOpenFileCallback(holder.listenerToken);
    }

    /**
     * 寻找待填充的空格子，不包括:<br>
     * 1. walkPaths中已分配的格子<br>
     * 2. 空白格子<br>
     * 3. 有其他格子掉落进来的格子
     */
    public List<GridPoint2> findFreeCells(List<GridPoint2> hasPathPoints) {
        // Cells are collected row by row from y = 0 and, within each row, from x = 0, so the list
        // and the later tracing follow that order. Needs a kind 4 instance, where first is the
        // board and second the PanelBinder.
        List<GridPoint2> list = new ArrayList<GridPoint2>();
        for (int y = 0; y < ((LevelBoard) first).height; y++) {
            for (int x = 0; x < ((LevelBoard) first).width; x++) {
                LevelBoard levelBoard = (LevelBoard) first;
                String aStr = levelBoard.levelData.getLayerValue(x, y, ELEMENTS_LAYER);
                // Only a value equal to the blank code skips the cell; a null layer value is not
                // equal to it, so that cell is still considered.
                if (!ElementType.blank.code.equals(aStr)) {
                    GridPoint2 point = new GridPoint2(x, y);
                    if (!hasPathPoints.contains(point)) {//不在有路径的集合里
                        // primaryLabel is the target-to-sources map from buildDropMaps.
                        List<CellRef> fromList = (List<CellRef>) ((Map) ((PanelBinder) second).primaryLabel).get(point);//没有格子掉落到该点
                        if (fromList == null || fromList.size() == 0) {
                            list.add(point);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 寻找掉落关卡棋盘的棋子的落点，两个格子互相指向时返回null
     */
    public GridPoint2 findDropTarget(int x, int y) {
       // For example, if (2,3) drops DOWN to (2,2) and (2,2) has a per-cell UP, then (2,2) points
       // back at (2,3) and both calls return null.
       GridPoint2 point = neighborInDirection(x, y);
       if (point != null){
           GridPoint2 p2 = neighborInDirection(point.x,point.y);
           if (p2 != null && p2.x == x && p2.y == y){
               point = null;
           }
       }
       return point;
    }

    public GridPoint2 neighborInDirection(int x, int y) {
       LevelBoard board = (LevelBoard) first;

       // 获取当前点的掉落方向
       String dropDirect = board.levelData.getDropDirect();

        // A board-wide direction takes precedence; only when it is null is the cell's own drops
        // layer used, and DOWN is the default.
        if(dropDirect == null)dropDirect = board.levelData.getLayerValue(x,y,"drops");

       if(dropDirect == null){
         dropDirect = "DOWN";
       }

       // Despite the names, x is bounded by the board width and y by the board height.
       int rows = board.width;
       int cols = board.height;

       GridPoint2 newPoint = null;

       // 根据掉落方向确定新的点
       if ("UP".equals(dropDirect)) {
           if (y + 1 < cols) {
               newPoint = new GridPoint2(x, y + 1);
           }
       } else if ("DOWN".equals(dropDirect)) {
           // DOWN lowers y, so on a board of height 4, (3,2) gives (3,1) and (3,0) gives null. A
           // direction string other than these four also gives null.
           if (y - 1 >= 0) {
               newPoint = new GridPoint2(x, y - 1);
           }
       } else if ("LEFT".equals(dropDirect)) {
           if (x - 1 >= 0) {
               newPoint = new GridPoint2(x - 1, y);
           }
       } else if ("RIGHT".equals(dropDirect)) {
           if (x + 1 < rows) {
               newPoint = new GridPoint2(x + 1, y);
           }
       }

       return newPoint;
   }

    /**
     * Overwrites first and second with the named children; kind 2 takes a content group and a
     * close button, and every other kind takes a key label and a value label.
     */
    public void bindActors(Group actor) {
        switch (kind) {
            case 2:
                this.first = (Group) actor.findActor("contentGroup");
                this.second = (ImageButton) actor.findActor("close");
                return;
            default:
                this.first = (Label) actor.findActor("keyLabel");
                this.second = (Label) actor.findActor("valueLabel");
                return;
        }
    }

    /**
     * 构建洞和落点的映射关系
     */
    public void buildDropMaps() {
        // Requires buildDropLinks to have filled firstImage beforehand; a null firstImage makes
        // the lookup below throw.
        LevelBoard levelBoard = (LevelBoard) first;
        PanelBinder nodes = (PanelBinder) second;
        Map<GridPoint2, List<CellRef>> exitsMap = new HashMap<GridPoint2, List<CellRef>>();//终点为key、起点为value的映射
        Map<GridPoint2, CellRef> cellMast = new HashMap<GridPoint2, CellRef>();
        int cols = levelBoard.width;
        int rows = levelBoard.height;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {

                boolean hasDrop = false;//为true时表示该格子的出口在地洞口

                GridPoint2 point = new GridPoint2(x, y);//将每一个格子的坐标放到point中

                // A portal start found in firstImage overrides the normal neighbour. For example,
                // drops[(1,0)] = (4,5) adds CellRef(1,0,true) to exitsMap[(4,5)] and sets
                // cellMast[(1,0)] to CellRef(4,5,true).
                GridPoint2 dropTarget = (GridPoint2) ((Map) nodes.firstImage).get(point);
                if (dropTarget == null) {
                    dropTarget = findDropTarget(x, y);//普通出口
                } else {
                    hasDrop = true;//即出口不是普通出口
                }
                if (dropTarget != null) {

                    //构建exitsMap
                    List<CellRef> sourceList = exitsMap.get(dropTarget);
                    if (sourceList == null) {
                        // Most targets receive one or two sources, hence the small capacity; a
                        // list grows past two if more cells feed it.
                        sourceList = new ArrayList<CellRef>(2);
                        exitsMap.put(dropTarget, sourceList);
                    }

                    sourceList.add(new CellRef(point.x, point.y, hasDrop));

                    //构建cellMast
                    cellMast.put(point, new CellRef(dropTarget.x, dropTarget.y, hasDrop));//key是格子的位置，value是落点和是否存在洞口
                }
            }

        }
        nodes.primaryLabel = exitsMap;//key是落点，value是掉落到该点的格子
        nodes.secondaryLabel = cellMast;//key是格子，value是掉落目的点
    }

    /**
     * 填充算法，将填充顺序记录到nodes
     */
    public void buildFillOrder() {
        LevelBoard levelBoard = (LevelBoard) first;
        PanelBinder nodes = (PanelBinder) second;
        Map<GridPoint2, List<GridPoint2>> walkPaths = new HashMap<GridPoint2, List<GridPoint2>>();

        //找出有效路径（不重叠）
        List<GridPoint2> hasPathPoints = new ArrayList<GridPoint2>();
        // fourthImage is the DataHolder2 stored by buildRoutes, and its first element is the list
        // of spawn cells.
        List<GridCell> items = (List<GridCell>) ((DataHolder2) nodes.fourthImage).first;

        for (GridCell kv : items) {//对每一个出生点进行测试
            GridPoint2 point = new GridPoint2(kv.x, kv.y);
            GridPoint2 targetPoint = null;
            List<CellRef> nextPointList = (List<CellRef>) ((Map) nodes.primaryLabel).get(point);
            if (nextPointList != null) {
                for (CellRef r : nextPointList) {
                    // A spawn that some portal feeds from a non-blank cell above it is skipped
                    // entirely; targetPoint only decides whether tracing happens, and no path is
                    // recorded for that spawn.
                    if (r.fromPortal) {//有洞口的点，找该洞口上方的点
                        String aStr = levelBoard.levelData.getLayerValue(r.x, r.y, ELEMENTS_LAYER);
                        if (aStr != null && !ElementType.blank.code.equals(aStr)) {
                            targetPoint = new GridPoint2(r.x, r.y);
                            break;
                        }
                    }
                }
            }

            //如果没有洞口，走正常移动
            if (targetPoint == null) {
                GridPoint2 spwanPoint = new GridPoint2(kv.x, kv.y);
                List<GridPoint2> path = tracePath(spwanPoint, nodes, levelBoard);//求出该出生点可以移动到的目的点
                walkPaths.put(spwanPoint, path);
                for (GridPoint2 pathPoint : path) {
                    if (!hasPathPoints.contains(pathPoint)) {//contains调用的是equal方法
                        hasPathPoints.add(pathPoint);
                    }
                }
            }
        }

        // Cells that no spawn path covered and no other cell drops into become extra path starts,
        // so isolated regions still receive a fill order.
        List<GridPoint2> emptyCells = findFreeCells(hasPathPoints);//找到空白点，hasPathPoints：有路径点的集合
        //单独的空白区域，走自由落体
        if (emptyCells.size() > 0) {
            for (GridPoint2 emptyCell : emptyCells) {
                List<GridPoint2> path = tracePath(emptyCell, nodes, levelBoard);
                walkPaths.put(emptyCell, path);
                for (GridPoint2 pathPoint : path) {
                    if (!hasPathPoints.contains(pathPoint)) {//contains调用的是equal方法
                        hasPathPoints.add(pathPoint);
                    }
                }
            }
        }

        //计算剩余格数、填充顺序
        Map<GridPoint2, Integer> numRestPostMap = new HashMap<GridPoint2, Integer>();
        Map<GridPoint2, Integer> orderPostMap = new HashMap<GridPoint2, Integer>();
        // For example, the path [(0,5),(0,4),(0,3)] gives a rest count of 2, 1, 0 and an order of
        // 1, 2, 3. A point on several paths keeps the values of whichever path HashMap iteration
        // reaches last.
        for (List<GridPoint2> path : walkPaths.values()) {
            for (int i = 0; i < path.size(); i++) {
                GridPoint2 p = path.get(i);
                numRestPostMap.put(p, (path.size() - i - 1));//离终点的距离
                orderPostMap.put(p, (i + 1));//离起点的距离
            }
        }
        nodes.thirdLabel = numRestPostMap;
        nodes.thirdImage = orderPostMap;
    }

    public void buildRoutes() {
        // The payload of a GameData built from the board is cast to DataHolder2; buildFillOrder
        // later reads its first element as the spawn list.
        DataHolder2 dataHolder2 = (DataHolder2) new GameData((LevelBoard) this.first).payload;
        ((PanelBinder) this.second).fourthImage = dataHolder2;
    }

    /**
     * 从dropStarts和dropEnds层构建起点与终点的映射
     */
    public void buildDropLinks() {
        // Keyed by the label stored in each layer; if a label appears twice, the later cell in
        // row-major order wins.
        Map<String, GridPoint2> starts = new HashMap<String, GridPoint2>();
        Map<String, GridPoint2> ends = new HashMap<String, GridPoint2>();

        for (int y = 0; y < ((LevelBoard) first).height; y++) {
            for (int x = 0; x < ((LevelBoard) first).width; x++) {
                LevelBoard levelBoard = (LevelBoard) first;
                String start = levelBoard.levelData.getLayerValue(x, y, START_LAYER);
                String end = levelBoard.levelData.getLayerValue(x, y, END_LAYER);
                if (start != null) {
                    starts.put(start, new GridPoint2(x, y));
                }
                if (end != null) {
                    ends.put(end, new GridPoint2(x, y));
                }
            }
        }

        Map<GridPoint2, GridPoint2> drops = new HashMap<GridPoint2, GridPoint2>();
        Map<GridPoint2, GridPoint2> endMap = new HashMap<GridPoint2, GridPoint2>();
        // A label present in only one of the two layers produces no link. Both maps are still
        // assigned, possibly empty, so buildDropMaps never reads a null firstImage.
        if (starts.size() > 0 && ends.size() > 0) {
            for (String idx : starts.keySet()) {
                GridPoint2 start = starts.get(idx);
                GridPoint2 end = ends.get(idx);

                if (start != null && end != null) {
                    // drops maps start to end and becomes firstImage. endMap is the reverse
                    // and becomes secondImage.
                    drops.put(start, end);
                    endMap.put(end, start);
                }
            }
        }
        PanelBinder nodes = (PanelBinder) second;
        nodes.firstImage = drops;

        nodes.secondImage = endMap;
    }

    /**
     * params中形如id.xxx的键，其值写入id相同的ActionDefine的props中的xxx
     */
    public void applyActionParams(ActionDefine ad, Map<String, Object> params) {
        // Keys are split at the first dot: "btn.text" with id "btn" sets props["text"], "a.b.c"
        // gives prefix "a" and suffix "b.c", and keys without a dot or with an empty prefix are
        // ignored.
        if (StringUtils.isNotEmpty(ad.id)) {
            for (String key : params.keySet()) {
                int i = key.indexOf(".");
                if (i >= 0) {
                    String prefix = key.substring(0, i);
                    String suffix = key.substring(i + 1);
                    Object value = params.get(key);
                    if (StringUtils.isNotEmpty(prefix) && prefix.equals(ad.id)) {
                        ad.props.put(suffix, value);
                    }
                }
            }
        }
        //递归匹配
        List<ActionDefine> actions = ad.actions;
        // Children are visited even when this node has an empty id, so every node in the tree
        // whose id matches receives the value.
        if (actions != null) {
            for (ActionDefine ad2 : actions) {
                applyActionParams(ad2, params);
            }
        }
    }

    private static final String ELEMENTS_LAYER = "elements";
    private static final String START_LAYER = "dropStarts";
    private static final String END_LAYER = "dropEnds";

    /**
     * Kind 7: forwards the error's zza() form to the zzf method of the callback held in first.
     */
    @Override
    public void onFailure(AdError adError) {
        try {
            ((zzbpp) this.first).zzf(adError.zza());
        } catch (RemoteException e) {
            // A RemoteException is only logged, not rethrown, so the load result is lost quietly
            // if the callback cannot be reached.
            zzbzt.zzh("", e);
        }
    }

    @Override
    public Object onSuccess(Object obj) {
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
        j6_2 result = null;
        // A null mapper is reported to the callback through zze and makes this method return null.
        if (unifiedNativeAdMapper == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((zzbpp) this.first).zze("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
        } else {
            try {
                ((zzbpp) this.first).zzg(new zzbpd(unifiedNativeAdMapper));
            } catch (RemoteException e2) {
                zzbzt.zzh("", e2);
            }
            // The non-null result is built from the zzboe adapter held in second.
            result = new j6_2((zzboe) this.second);
        }
        return result;
    }

    @Override
    public void zza(Throwable error) {
        // Only kind 8 reports a failure; the throwable itself is not passed on, and the report
        // carries a null value where zzb passes its string.
        switch (kind) {
            case 8:
                {
                    zzcno request = (zzcno) this.second;
                    zzfaj reporter = request.k;
                    zzfgf builder = request.j;
                    zzezr response = request.h;
                    zzezf adConfig = request.i;
                    reporter.zza(builder.zzd(response, adConfig, false, (String) this.first, null, adConfig.zzd));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void zzb(Object obj) {
        switch (kind) {
            case 8:
                {
                    // Kind 8 success: the same report as in zza, but with the received string in
                    // place of null; the String from the constructor goes in both.
                    String value = (String) obj;
                    zzcno request = (zzcno) this.second;
                    zzfaj reporter = request.k;
                    zzfgf builder = request.j;
                    zzezr response = request.h;
                    zzezf adConfig = request.i;
                    reporter.zza(builder.zzd(response, adConfig, false, (String) this.first, value, adConfig.zzd));
                    return;
                }
            default:
                ((zzcfb) obj).zzd((String) this.second, (Map) this.first);
                return;
        }
    }

    /**
     * Kind 8 setup: the request supplies the reporter, builder, response and config that zza and
     * zzb read, and str is passed in every report.
     */
    public DropPathHelper(zzcno request, String str) {
        this.kind = 8;
        this.second = request;
        this.first = str;
    }

    /**
     * Kind 10 setup for failCallback.
     */
    public DropPathHelper(OpenFileHolder holder, Status status) {
        this.kind = 10;
        this.first = holder;
        this.second = status;
    }

    @Override
    public void onFailure(String str) {
        // Wraps the message in an AdError with code 0 and the domain "undefined", then reports it
        // the same way as the other onFailure.
        try {
            ((zzbpp) this.first).zzf(new AdError(0, str, "undefined").zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    /**
     * Kind 9 setup: zzb's default branch sends this map under the fixed message name.
     */
    public DropPathHelper(Map map) {
        this.kind = 9;
        this.second = "sendMessageToNativeJs";
        this.first = map;
    }

    public DropPathHelper(int kind) {
        this.kind = kind;
        // Kinds 2, 3 and 6 leave first and second null; bindActors fills them for kind 2.
        if (kind != 2 && kind != 3 && kind != 6) {
            this.first = new HashMap<>();
            this.second = new HashSet<>(2);
        }
        // For kind 0, actionDefines and first refer to the same map object.
        if (kind == 0) {
            this.actionDefines = (Map<String, Object>) this.first;
        }
    }

    public DropPathHelper(LevelBoard levelBoard) {
        this.kind = 4;
        this.first = levelBoard;
        // The new PanelBinder receives every map the build steps below produce.
        this.second = new PanelBinder(5);
        buildDropLinks();
        buildDropMaps();
        buildRoutes();
        // Must run last: it reads fourthImage set by buildRoutes, and primaryLabel and
        // secondaryLabel set by buildDropMaps, which in turn reads the firstImage written by
        // buildDropLinks. Reordering these four calls leaves later steps reading null maps.
        buildFillOrder();
    }

    /**
     * Kind 5 with an androidx fragment stored in first; the framework-fragment constructor uses
     * second instead.
     */
    public DropPathHelper(Fragment fragment) {
        this.kind = 5;
        this.first = fragment;
    }

    public DropPathHelper(android.app.Fragment fragment) {
        this.kind = 5;
        this.second = fragment;
    }
}
