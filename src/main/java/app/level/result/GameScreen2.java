/*
 * Builds and drives the on-screen match-3 board. The constructor stacks a fixed-size scroll pane,
 * a container sized at 76 pixels per cell, a background grid, the element board and whichever
 * optional layers the level data asks for, then fills elements, centres the view and creates the
 * controllers. Several layer maps are written into the shared LevelBoard, so rule code and views
 * work on the same collections. At run time the screen pans between camera targets, plays
 * add-moves and win-streak animations, judges the level result, starts refills and pulses a hint
 * when the player is idle.
 */
package app.level.result;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.JudgeResult;
import cn.lorrolix.match3.core.enums.TargetType;
import cn.lorrolix.match3.help.HelpContainer;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.board.ElementFactory;
import app.board2.CellGrid;
import app.board2.DropLayer;
import app.board2.ElementBoard;
import app.board2.GoalLayer;
import app.board2.LayerGroup;
import app.board2.LayeredBoard;
import app.board2.RoadBoardView;
import app.board2.UnionCoveringLayer;
import app.bridge.MultiTask;
import app.level.BoardElement;
import app.level.CoveringActor;
import app.level.GameContext;
import app.level.LevelBoard;
import app.level.LockTile;
import app.level.StageHolder;
import app.match.handlers.BoardFiller;
import app.match.handlers.BoardHolder;
import app.match.handlers.BoosterUseHandler;
import app.match.handlers.CascadeHandler;
import app.match.handlers.ElementExploder;
import app.match.handlers.HelpController;
import app.match.handlers.ReshuffleController;
import app.match.handlers.SkipLevelController;
import app.screen.ScreenMetrics;
import app.ui.SpineActor;
import app.util.GdxUtils;
import app.util.LogUtil;
import app.util.MiscUtils;
import app.util.SoundManager;
import autoplay.AutoPlay;
import controllers.ActionHandler;
import controllers.BoosterHandler;
import controllers.CascadeListener;
import controllers.DropHandler;
import controllers.ExplodeListener;
import controllers.HelpHost;
import controllers.ReshuffleHost;
import controllers.ResultHandler;
import game.element.CollectibleElement;
import app.guide.util.GameUtils;
import match.hint.HintFinder;
import match.hint.MatchContext;
import match.hint.MatchFinder;
import model.CameraPosition;
import model.CameraTarget;
import app.model.MatchEffect;
import model.MoveResult;

/**
 * Root group of the game screen; the controllers it creates receive this screen and reach the
 * shared LevelBoard and GameContext through it.
 */
public class GameScreen2 extends Group implements StageHolder {

    public LevelBoard gameData;
    public GameContext context;

    // UI 组件
    public Group boardContainer;                  // 棋盘容器
    public ScrollPane scrollPane;   // 滚动面板
    public CellGrid overlayLayer;  // 背景格子
    public LayerGroup bubbleLayer; // 气泡层
    public LayerGroup lockLayer;  // 锁层
    public LayerGroup coveringLayer;  // 遮挡层
    public UnionCoveringLayer unionLayer; // 联合遮挡层
    /**
     * True while a shake action is playing, so shakeBoard ignores overlapping requests.
     */
    public boolean shaking;
    public RoadBoardView roadLayer;

    public ElementBoard board; // 动画层
    public GoalLayer endPointLayer; // 终点
    public DropLayer dropLayer;

    // 控制器
    public ResultHandler resultController;
    public DropHandler dropController;
    public ReshuffleHost reshuffleController;
    public HelpHost helpController;
    public CascadeListener cascadeHandler;
    public ExplodeListener exploder;
    public BoosterHandler boosterHandler;
    public ActionHandler boardHolder;

    public MatchFinder matchFinder;
    public MultiTask tutorialHelper;
    // 构造函数
    public GameScreen2(GameContext context) {
        // The call order below matters: every layer centres itself on boardContainer's size,
        // setupInitialPositions reads the scroll pane's size, and the hint finder is built from
        // gameData after the board data is filled.
        this.context = context;
        this.gameData = context.getBoard();

        // Design size of the screen; initBoardContainer centres the scroll pane on x = 360, half
        // of this width.
        setSize(720, 1280);

        // 初始化主容器
        initBoardContainer();

        // 初始化背景
        initOverlayLayer();

        // 初始化动画层
        initBoard();

        // 根据条件创建特殊层
        createConditionalLayers();

        // 初始化元素
        initElements();

        // 设置初始位置
        setupInitialPositions();

        // 初始化控制器
        initControllers();

        // 提示查找
        matchFinder = new HintFinder(this.gameData.controller, new MatchContext(gameData));

        tutorialHelper = new MultiTask(this);
        tutorialHelper.clearBoard();
    }

    private void initBoardContainer() {
        boardContainer = new Group();
        // Each cell is 76 pixels square and 6 pixels are added to the height, so a 9x9 level gives
        // a 684 by 690 container.
        float width = 76.0F * gameData.width;
        float height = 76.0F * gameData.height + 6;
        boardContainer.setSize(width, height);
        boardContainer.setTransform(false);

        Group content = new Group();
        // The visible viewport is fixed at 720.4 by 726.4 whatever the board size, so larger
        // levels show only part of the board at a time.
        content.setSize(720.4F, 726.4F);
        scrollPane = new ScrollPane(content);
        // Scrolling is disabled on both axes; the view is moved by changing boardContainer's
        // position instead, as in setupInitialPositions and animateMoveTo.
        scrollPane.setScrollingDisabled(true, true);
        scrollPane.setSize(content.getWidth(), content.getHeight());
        scrollPane.setSmoothScrolling(false);
        // Centred horizontally on the 720-wide screen and placed getTopOffset(), which is 150,
        // above the bottom of this group.
        scrollPane.setPosition(360.0F - scrollPane.getWidth() / 2,
                getTopOffset());
        addActor(scrollPane);
        content.addActor(boardContainer);
    }

    private void initOverlayLayer() {
        overlayLayer = new CellGrid(this);
        // The grid's cell collection is published as gameData.roadPieces, so level logic reads the
        // same objects the grid draws.
        gameData.roadPieces = overlayLayer.cells;
        // Every board layer is centred inside boardContainer the same way, so all layers share one
        // cell origin.
        overlayLayer.setPosition(boardContainer.getWidth() / 2 - overlayLayer.getWidth() / 2,
                boardContainer.getHeight() / 2 - overlayLayer.getHeight() / 2);
        boardContainer.addActor(overlayLayer);
    }

    public void initBoard() {
        board = new LayeredBoard(this);
        board.setPosition(boardContainer.getWidth() / 2 - board.getWidth() / 2,
                boardContainer.getHeight() / 2 - board.getHeight() / 2);
        boardContainer.addActor(board);
    }

    private void createConditionalLayers() {
        // Unlike the other layers, the bubble layer depends on the pass condition having a bubble
        // target, not on a named layer in the level data.
        if (gameData.levelData.getPassCondition().hasTarget(TargetType.bubble.code)) {
            bubbleLayer = new LayerGroup(this, 0);
            gameData.blockers = bubbleLayer.actorsByCell;
            bubbleLayer.setPosition(boardContainer.getWidth() / 2 - bubbleLayer.getWidth() / 2,
                    boardContainer.getHeight() / 2 - bubbleLayer.getHeight() / 2);
            boardContainer.addActor(bubbleLayer);
        }
        
        if (gameData.levelData.hasLayer("locks")) {
            lockLayer = new LayerGroup(this, 2);
            // The layer's own actor map is assigned through an unchecked cast, so gameData.locks
            // and the layer refer to the same map.
            gameData.locks = (Map<GridPoint2, LockTile>) (Map) lockLayer.actorsByCell;
            lockLayer.setPosition(boardContainer.getWidth() / 2 - lockLayer.getWidth() / 2,
                    boardContainer.getHeight() / 2 - lockLayer.getHeight() / 2);
            boardContainer.addActor(lockLayer);
        }

        // 创建遮挡层
        if (gameData.levelData.hasLayer("coverings")) {
            coveringLayer = new LayerGroup(this, 1);
            gameData.coveringActors = (Map<GridPoint2, CoveringActor>) (Map) coveringLayer.actorsByCell;
            coveringLayer.setPosition(boardContainer.getWidth() / 2 - coveringLayer.getWidth() / 2,
                    boardContainer.getHeight() / 2 - coveringLayer.getHeight() / 2);
            boardContainer.addActor(coveringLayer);
        }

        // 创建联合遮挡层
        if (gameData.levelData.hasLayer("unionCoverings")) {
            unionLayer = new UnionCoveringLayer(this);
            // Both union-layer maps are handed to gameData, as elements and extras.
            gameData.elements = unionLayer.coveringsByPoint;
            gameData.extras = unionLayer.unionGroups;
            unionLayer.setPosition(boardContainer.getWidth() / 2 - unionLayer.getWidth() / 2,
                    boardContainer.getHeight() / 2 - unionLayer.getHeight() / 2);
            boardContainer.addActor(unionLayer);
        }

        // Any layer whose name starts with roads enables this view; its sources become
        // gameData.bonuses.
        if (gameData.levelData.hasLayerByPrefix("roads")) {
            roadLayer = new RoadBoardView(this);
            roadLayer.setPosition(boardContainer.getWidth() / 2 - roadLayer.getWidth() / 2,
                    boardContainer.getHeight() / 2 - roadLayer.getHeight() / 2);
            boardContainer.addActor(roadLayer);
            gameData.bonuses = roadLayer.sources;
        }
        if (gameData.levelData.hasLayer("endPoints")) {
            endPointLayer = new GoalLayer(this);
            // The end-point layer is added to this screen rather than to boardContainer, so it is
            // centred on the screen and does not move when the board container moves.
            addActor(endPointLayer);
            GdxUtils.centerInParent(endPointLayer);
        }
        if (gameData.levelData.hasLayer("drops")) {
            dropLayer = new DropLayer(this);
            dropLayer.setPosition(boardContainer.getWidth() / 2 - dropLayer.getWidth() / 2,
                    boardContainer.getHeight() / 2 - dropLayer.getHeight() / 2);
            boardContainer.addActor(dropLayer);
        }

    }

    private void initElements() {
        // Runs after all optional layers exist; the element map it builds becomes gameData.cells,
        // which the hint search and createAndAddElement use.
        board.initElements();
        gameData.cells = board.elements;
    }

    // 以最后一个相机目标点（没有时以棋盘中心）为中心摆放棋盘
    private void setupInitialPositions() {
        // Example: a 9x9 level with no camera targets centres on cell coordinate 4.5, giving x =
        // 360.2 - 342 = 18.2 and y = 363.2 - 342 = 21.2.
        float centerX = gameData.width / 2.0F;
        float centerY = gameData.height / 2.0F;
        List<CameraTarget> cameraTargets = gameData.levelData.getCameraTargets();
        if (cameraTargets != null && cameraTargets.size() > 0) {
            // The last target is used and also stored as the current one; if the same object later
            // reaches moveThroughTargets, it is treated as already reached.
            CameraTarget target = cameraTargets.get(cameraTargets.size() - 1);
            centerX = target.x + 0.5F;
            centerY = target.y + 0.5F;
            setCurrentCameraTarget(target);
        }
        // Adding 0.5 centres on the middle of the target cell; for example target x = 10 gives
        // 360.2 - 10.5 * 76 = -437.8.
        float x = scrollPane.getWidth() / 2.0F - centerX * 76.0F;
        float y = scrollPane.getHeight() / 2.0F - centerY * 76.0F;
        boardContainer.setPosition(x, y);
    }

    /**
     * 创建元素，并按 direction 放在相邻的格子上
     */
    public BoardElement createElementAt(int startPos, int targetPos, Map<String, String> context, Direction direction) {
        BoardElement element = ElementFactory.createElement(
                startPos, targetPos, context, this
        );

        // startPos and targetPos serve as the cell x and y; unless a case overrides them, the
        // offset starts at (-1, 1).
        int newX = startPos;
        int newY = targetPos;
        float offsetX = -1;
        float offsetY = 1;

        // Resulting offsets: top gives (0, -1), left (1, 0), right keeps x at -1 giving (-1, 0),
        // and any other direction (0, 1). Example: cell (3, 2) with top ends at pixel (228, 76).
        switch (direction) {
            case top:
                offsetX = 0;
                offsetY = -1;
                break;
            case left:
                offsetX = 1;
                offsetY = 0;
                break;
            case right:
                offsetY = 0;
                break;
            default:
                offsetX = 0;
                break;
        }

        float pixelX = (newX + offsetX) * 76.0F;
        float pixelY = (newY + offsetY) * 76.0F;
        element.setPosition(pixelX, pixelY);
        return element;
    }

    /**
     * 获取当前视图矩形（在舞台坐标系中）
     */
    public Rectangle getViewRect() {
        // 1. 获取 scrollPane 中心在舞台中的坐标
        Vector2 stageGamePos = scrollPane.localToStageCoordinates(
                new Vector2(scrollPane.getWidth() / 2, scrollPane.getHeight() / 2));

        // 2. 创建视图矩形
        return new Rectangle(
                stageGamePos.x,
                stageGamePos.y,
                scrollPane.getWidth(),
                scrollPane.getHeight()
        );
    }


    /**
     * Converts a cell index to stage coordinates through the element board, which moves with
     * boardContainer; cell (2, 3) is local (190, 266) before conversion.
     */
    public Vector2 getCellCenterOnStage(int x, int y) {
        return board.localToStageCoordinates(new Vector2((x + 0.5f) * 76.0F, (y + 0.5f) * 76.0F));
    }

    /**
     * Same conversion for the cell's lower-left corner; cell (2, 3) starts from local (152, 228).
     */
    public Vector2 getCellOriginOnStage(int x, int y) {
        return board.localToStageCoordinates(new Vector2((x) * 76.0F, (y) * 76.0F));
    }

    // 添加步数动画方法
    public void showAddMoves(final int moves, final Runnable onFinished) {

        SoundManager.playSound("game/sound.add.moves");

        // Only 1, 3, 4, 5 and 10 have their own skins; any other count keeps skin 1 while the real
        // number of moves is still added.
        String skin = "1";
        switch (moves) {
            case 1:
                skin = "1";
                break;
            case 3:
                skin = "3";
                break;
            case 4:
                skin = "4";
                break;
            case 5:
                skin = "5";
                break;
            case 10:
                skin = "10";
                break;
        }

        // The banner starts at the centre of the design resolution, in stage coordinates, because
        // it is added to the stage rather than to this group.
        Vector2 from = new Vector2(ScreenMetrics.designWidth / 2.0F, ScreenMetrics.designHeight / 2.0F);

        SpineActor addMoves = new SpineActor("game/addMoves");
        addMoves.setSkin(skin);
        addMoves.setPosition(from.x, from.y);
        if (getStage() != null) {
            getStage().addActor(addMoves);
        }
        // Spine track 0 plays enter, then idle, then out queued with a 0.6 second delay; this runs
        // alongside the scene2d actions below.
        float delay = 0.6f;
        addMoves.setAnimation("enter", false);
        addMoves.addAnimation(0, "idle", false, 0.0f);
        addMoves.addAnimation(0, "out", false, delay);
        // The actor actions wait 0.9 seconds for the entrance before the banner flies.
        float enterTime = 0.9f;

        // The banner flies to the moves counter position reported by the board controller.
        Vector2 to = context.getBoardController().getMovesPosition();

        float moveDuration = 0.6f;
        addMoves.addAction(Actions.sequence(
                Actions.delay(enterTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        SoundManager.playSound("game/sound.step.to.line");
                    }
                }),
                Actions.moveTo(to.x, to.y, moveDuration, Interpolation.pow2),
                Actions.run(() -> {
                    // 1. 添加步数
                    context.getBoardController().addMoves(moves);
                    // The moves view is hidden and the count refreshed only when more than 5 moves
                    // remain after the addition.
                    if (gameData.levelInfo.movesLeft > 5) {
                        ((MovesView) context.getMovesView()).hide();
                        context.getBoardController().updateMoves();
                    }
                    // onFinished runs as soon as the moves are added, before the 0.3 second pause
                    // and the 0.2 second fade and shrink that remove the banner.
                    if (onFinished != null) {
                        onFinished.run();
                    }
                }),
                Actions.delay(0.3f),
                Actions.parallel(
                        Actions.alpha(0, 0.2f),
                        Actions.scaleTo(0, 0, 0.2f)
                ),
                Actions.removeActor()
        ));
    }

    /**
     * dropElements2, handleAction and checkJudgeResult cast these fields to BoardFiller,
     * CascadeHandler, ElementExploder and SkipLevelController, so the fields must hold those
     * classes.
     */
    private void initControllers() {
        initCascadeHandler();
        initExploder();
        this.resultController = new SkipLevelController(this);
        dropController = new BoardFiller(this);
        initReshuffleController();
        initBoosterHandler();
        helpController = new HelpController(this);
        this.boardHolder = new BoardHolder(this);
    }

    /**
     * Public so that a single handler can be rebuilt on its own; it replaces only this field.
     */
    public void initBoosterHandler() {
        boosterHandler = new BoosterUseHandler(this);
    }


    public void initCascadeHandler() {
        cascadeHandler = new CascadeHandler(this);
    }

    public void initExploder() {
        exploder = new ElementExploder(this);
    }


    public void initReshuffleController() {
        reshuffleController = new ReshuffleController(this);
    }

    // 设置相机到指定目标位置
    public void moveThroughTargets(final List<CameraTarget> targets, final Runnable onFinished) {
        // A null or empty list ends the walk and runs onFinished once.
        if (targets == null || targets.size() == 0) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }

        // Targets are taken from the end of the list, so the caller's list is emptied and visited
        // last to first.
        final CameraTarget target = targets.remove(targets.size() - 1);
        // Each step starts the next from its completion callback, so the moves run one after
        // another.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 递归调用处理下一个点
                moveThroughTargets(targets, onFinished);
            }
        };
        // 判断当前是否处在上一次移动的点位
        if (target == gameData.touchPoint) {
            // Identity check: a target that is already current is skipped without animation, but
            // the walk continues.
            runnable.run();
        } else {
            animateMoveTo(target, runnable);
        }
    }

    public final void animateMoveTo(final CameraTarget target, final Runnable onFinished) {
        int startX = target.x;
        int startY = target.y;

        float offsetX = 0;
        float offsetY = 0;
        // The offset is the difference between the current touch point and the new target, in
        // pixels.
        int xDiff = gameData.touchPoint.x - startX;
        int yDiff = gameData.touchPoint.y - startY;

        if (xDiff != 0) {
            offsetX = xDiff * 76.0F;
        }

        if (yDiff != 0) {
            offsetY = yDiff * 76.0F;
        }

        // The duration keeps a constant speed of 400 pixels per second: from touch point (5, 5) to
        // target (2, 1) the offset is (228, 304), the distance 380 and the duration 0.95 seconds.
        float dis = (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
        float moveDuration = Math.abs(dis) / 400.0f;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mb.x", offsetX);
        params.put("mb.y", offsetY);
        params.put("mb.duration", moveDuration);
        // The new target becomes current only when the move completes, so the hint bounds keep the
        // old area during the pan.
        params.put("r.runnable", new Runnable() {
            @Override
            public void run() {
                setCurrentCameraTarget(target);
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        });
        // The offsets, the duration and the callback are passed by key to a data-defined action
        // applied to boardContainer.
        MiscUtils.addDefinedAction(boardContainer, "action_screen_game/GameContainerMove", params);
    }

    // 播放加步数动画后恢复棋盘
    public void addMovesAndResume(int moves, final Runnable onFinished) {
        showAddMoves(moves, new Runnable() {
            @Override
            public void run() {
                // Clears settling, which checkJudgeResult sets on failure, so act can show hints
                // again before the caller continues.
                gameData.settling = false;
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        });
    }

    // 设置当前目标
    public final void setCurrentCameraTarget(CameraTarget target) {
        // touchPoint and the min and max bounds change together; act limits the hint search to
        // this area, and moveThroughTargets compares targets against touchPoint.
        gameData.touchPoint = target;

        CameraPosition area = gameData.getAreaRect(target);
        gameData.minX = area.startX;
        gameData.maxX = area.endX;
        gameData.minY = area.startY;
        gameData.maxY = area.endY;
    }

    public void shakeBoard() {

        // Calls made during a shake are ignored; the flag clears only in the action's completion
        // callback.
        if (shaking) {
            return;
        }
        shaking = true;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("r.runnable", new Runnable() {
            @Override
            public void run() {
                shaking = false;
            }
        });
        // The shake is applied to the whole screen group, not just the board container.
        MiscUtils.addDefinedAction(this, "action_screen_game/GameContainerShake", params);
    }

    //赢取连胜时的奖励回调
    public final void playWinStreak(Map<ElementType, Vector2> collects, final Runnable onFinished) {


        SoundManager.playSound("common/sound.winstreak.pop");

        // collectibles and list are the same object, so the shuffle and the later removals consume
        // board collectibles in a random order.
        List<BoardElement> collectibles = gameData.controller.getElementsOfClass(CollectibleElement.class);

        ArrayList<BoardElement> list = (ArrayList<BoardElement>) collectibles;

        if (list.size() > 0) {
            Collections.shuffle(collectibles);
        }

        // Each reward type gets one invisible icon at its stage position; icons are paired with
        // collectibles in shuffled order until those run out, and unpaired icons get no animation.
        for (ElementType type : collects.keySet()) {
            Vector2 pos = collects.get(type);
            final Map<String, String> params = new HashMap<String, String>();
            params.put("elements", type.code);
            final BoardElement icon = ElementFactory.createElement(0, 0, params, this);

            icon.setScale(1.2f, 1.2f);
            icon.setPosition(pos.x, pos.y, Align.center);
            icon.getColor().a = 0;

            getStage().addActor(icon);
            if (list.size() > 0) {
                final BoardElement target = list.remove(0);
                // On arrival the collectible and the icon are removed, and a new element of the
                // reward type is created at the collectible's cell and registered in
                // gameData.cells.
                final Runnable onFinished2 = new Runnable() {
                    @Override
                    public void run() {
                        target.remove();
                        icon.remove();
                        SoundManager.playSound("common/sound.winstreak.upgrade");
                        BoardElement element = createAndAddElement(target.posX, target.posY, params);
                        element.onCreate();
                    }
                };
                Vector2 to = getCellCenterOnStage(target.posX, target.posY);
                // Timing: wait 1.6 seconds, appear instantly, then fly to the cell centre while
                // shrinking from 1.2 to 1 over 0.5 seconds, so each replacement ends at 2.1
                // seconds.
                icon.addAction(Actions.sequence(
                        Actions.delay(1.6f),
                        Actions.alpha(1, 0),
                        Actions.parallel(
                                Actions.moveToAligned(to.x, to.y, Align.center, 0.5f, Interpolation.pow2In),
                                Actions.scaleTo(1, 1, 0.5f)
                        ),
                        Actions.run(onFinished2)
                ));
            }
        }

        // onFinished runs after a fixed 3 seconds, however many icons fly, which leaves time for
        // the 2.1 second replacements.
        this.addAction(Actions.delay(3, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        })));

        Stage stage = getStage();

        SpineActor kite = new SpineActor("common/kite");
        kite.setPosition(stage.getWidth() / 2, stage.getHeight() - 300f);
        stage.addActor(kite);

        // The skin follows the streak level: 1, 2 and 3 get their own skin, 4 or more get skin 4,
        // and lower values keep the animation's default.
        if (gameData.levelData.getWinStreakLevels() == 1) {
            kite.setSkin("1");
        } else if (gameData.levelData.getWinStreakLevels() == 2) {
            kite.setSkin("2");
        }

        if (gameData.levelData.getWinStreakLevels() == 3) {
            kite.setSkin("3");
        }
        if (gameData.levelData.getWinStreakLevels() >= 4) {
            kite.setSkin("4");
        }

        // The listener removes the kite when pop ends; no pop callback is given.
        kite.setAnimation("pop", false).setListener(new KiteAnimationListener(this, kite, null));
    }

    @Override
    public void act(float delta) {
        // Hints are considered only while the board is ready and not settling, no help panel is
        // showing, autoplay is off, and at least 4 seconds have passed since gameData.lastUpdate.
        if (gameData.ready && !gameData.settling) {
            HelpContainer helpContainer = gameData.helpContainer;
            if ((helpContainer == null || !helpContainer.isShowing())
                    && !AutoPlay.flag
                    && System.currentTimeMillis() - gameData.lastUpdate >= 4000L) {
                // A further 2 second gap since the last hint spaces the pulses; stepTime is reset
                // only when a hint is found, so with no hint the search runs again on the next
                // frame.
                if (System.currentTimeMillis() - gameData.stepTime >= 2000L) {
                    // The search is limited to the current camera area bounds set by
                    // setCurrentCameraTarget.
                    MoveResult hint = ((HintFinder) matchFinder).findHint(gameData.cells, gameData.minX, gameData.maxX, gameData.minY, gameData.maxY);
                    if (hint != null) {
                        List<BoardElement> list = hint.elements;
                        if (list != null && list.size() > 0) {
                            for (BoardElement element : list) {
                                // Each hinted element pulses to 1.2 and back twice, 0.8 seconds in
                                // all.
                                element.addAction(Actions.sequence(
                                        Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                        Actions.scaleTo(1f, 1f, 0.2f),
                                        Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                        Actions.scaleTo(1.0f, 1.0f, 0.2f)
                                ));
                            }
                        }
                        gameData.stepTime = System.currentTimeMillis();
                    }
                }
            }
        }
        // Exceptions from child actors are caught and printed, so they do not leave this act call.
        try {
            super.act(delta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an element at the cell and registers it both in gameData.cells and on the element
     * board; playWinStreak uses it to place reward elements.
     */
    public BoardElement createAndAddElement(int posX, int posY, Map<String, String> context) {
        BoardElement element = ElementFactory.createElement(posX, posY, context, this);

        gameData.cells.put(new GridPoint2(posX, posY), element);
        board.addElement(element);

        return element;
    }

    /**
     * ready lets act show hints and is set before updateState; stopBoard is the reverse and clears
     * the end points instead of showing them.
     */
    public void startBoard() {
        gameData.ready = true;
        gameData.updateState();

        if (endPointLayer != null) {
            endPointLayer.show();
        }

        if (overlayLayer != null) {
            overlayLayer.updateStatus();
        }
    }

    public void stopBoard() {
        gameData.ready = false;
        gameData.updateState();
        if (endPointLayer != null) {
            endPointLayer.clear();
        }
        if (overlayLayer != null) {
            overlayLayer.updateStatus();
        }
    }

    /**
     * Returns true when the result is decided or judging is on hold while waiting; false means
     * play continues.
     */
    public boolean checkJudgeResult() {
        if (gameData.waiting) {
            return true;
        }
        JudgeResult judgeResult = GameUtils.judgeResult(gameData.levelInfo);

        boolean ret = true;

        // Fail marks settling, which stops hints, and calls the timer's onResume.
        if (judgeResult == JudgeResult.fail) { // 失败
            gameData.settling = true;
            context.getTimer().onResume();

        } else if (judgeResult == JudgeResult.success) { // 成功
            // Success and reward both lock the board; without checking both show the win sequence,
            // otherwise success settles and disposes the timer while reward launches the booster
            // blasts.
            gameData.locked = true;
            if (!gameData.checking) {
                ((SkipLevelController) resultController).showWinSequence();
            } else {
                gameData.settling = true;
                context.getTimer().onDispose();
            }
        } else if (judgeResult == JudgeResult.reward) {
            gameData.locked = true;
            if (!gameData.checking) {
                ((SkipLevelController) resultController).showWinSequence();
            } else {
                ((SkipLevelController) resultController).launchBoosterBlasts();
            }
        } else {
            ret = false;
        }
        return ret;
    }

    public void playIntro(final Runnable onFinished) {

        // 地图尺寸大于9x9并且存在多个摄像机目标点，则播放剧情动画
        if ((gameData.width > 9 || gameData.height > 9)
                && gameData.levelData.getCameraTargets() != null
                && gameData.levelData.getCameraTargets().size() > 1) {

            // The intro pan runs only for boards wider or taller than 9 cells with at least two
            // camera targets; a copy is walked because moveThroughTargets empties the list it is
            // given.
            final List<CameraTarget> trajectory = new ArrayList<CameraTarget>();
            List<CameraTarget> cameraTargets = gameData.levelData.getCameraTargets();
            if (cameraTargets != null && cameraTargets.size() > 1) {
                for (int i = 0; i < cameraTargets.size(); i++) {
                    trajectory.add(cameraTargets.get(i));
                }

                // 如果有相邻点位走直线，则删除重复点
                List<CameraTarget> duplicated = new ArrayList<CameraTarget>();
                // Interior points whose direction equals that of the previous original point are
                // dropped, and the first and last are always kept. Example: directions A, A, B, B,
                // C keep indices 0, 2 and 4.
                for (int i = 1; i < trajectory.size() - 1; i++) {
                    CameraTarget current = trajectory.get(i);
                    CameraTarget prev = trajectory.get(i - 1);
                    if (current.direction == prev.direction) {
                        duplicated.add(current);
                    }
                }
                if (duplicated.size() > 0) {
                    trajectory.removeAll(duplicated);
                }
            }
            // The board is stopped during the pan and started again before the first drop; the
            // walk starts from the last target, which setupInitialPositions already made current.
            stopBoard();
            moveThroughTargets(trajectory, new Runnable() {
                @Override
                public void run() {
                    startBoard();
                    gameData.onComplete = onFinished;
                    dropElements2();
                }
            });
        } else {
            // Without an intro pan there is no startBoard call here; the completion callback is
            // stored and the first drop starts.
            gameData.onComplete = onFinished;
            dropElements2();
        }
    }

    public boolean dropElements2() {

        ((BoardFiller) dropController).refillBoard();

        // When the falling animation step returns false, the cascade handler's drop-finished check
        // runs at once; the same value is returned to the caller.
        boolean ret = ((BoardFiller) dropController).animateFallingElements();

        LogUtil.info("dropElements() -  ret=" + ret);

        if (!ret) {// 掉落完成
            ((CascadeHandler)cascadeHandler).checkDropFinished();
        }
        return ret;
    }


    /**
     * Forwards a match effect to the exploder, which must be an ElementExploder.
     */
    public void handleAction(MatchEffect matchEffect) {
        ((ElementExploder)exploder).explodeMatch(matchEffect);
    }


    /**
     * Vertical offset of the scroll pane within this group, read once during construction.
     */
    public float getTopOffset() {
        return 150;
    }


}
