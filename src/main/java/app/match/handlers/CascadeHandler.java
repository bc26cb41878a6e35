/*
 * Handles taps on board elements and decides which follow-up steps run after explosions and drops
 * finish. A tap does one of three things: it uses the selected booster, merges or explodes a magic
 * element together with its reachable neighbours, or explodes a same-kind group of two or more.
 * When the explode queue and the moving queue are both empty, checkExplodeFinished first launches
 * any helper trails and only then builds, sorts and runs the after-explode handler chain.
 * checkDropFinished builds the after-drop chain in the same shared list. The aborted flag ties the
 * two together: it is set when explosions end while drops are still moving, and it is consumed
 * once those drops land.
 */
package app.match.handlers;

import androidx.appcompat.widget.g_2;

import game.element.SameElement;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.JudgeResult;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;

import app.evrirex.ActivatedBlockEffect;
import app.evrirex.AnimalGenerateStep;
import app.evrirex.BallGenerateStep;
import app.evrirex.BalloonEffect;
import app.evrirex.BossAbsorbEffect;
import app.evrirex.BossAttackStep;
import app.evrirex.BreadEffect;
import app.evrirex.BubbleSpawnStep;
import app.evrirex.ChainMoveStep;
import app.evrirex.ChickenProduceStep;
import app.evrirex.ColumnFallStep;
import app.evrirex.ColumnPushEffect;
import app.evrirex.CoverEffect;
import app.evrirex.EffectStep;
import app.evrirex.ElementDropStep;
import app.evrirex.FallEffect;
import app.evrirex.FlowerEffect;
import app.evrirex.GlassEffect;
import app.evrirex.HelperSpawnEffect;
import app.evrirex.HomeCollectEffect;
import app.evrirex.JellyEffect;
import app.evrirex.LinkedBlockerStep;
import app.evrirex.LinkedBounceEffect;
import app.evrirex.LinkedIdleStep;
import app.evrirex.LinkedPopEffect;
import app.evrirex.LinkedTargetEffect;
import app.evrirex.PassThroughEffect;
import app.evrirex.PendingRemovalEffect;
import app.evrirex.PopcornEffect;
import app.evrirex.SnowEffect;
import app.evrirex.ThornEffect;
import app.board.MagicFactory;
import app.effects.MagicTrail;
import app.effects.RemoveTrailTask;
import app.effects.TrailStopTask;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.result.GameScreen2;
import app.ui.SelfRemovingSpineActor;
import app.ui.SpineActor;
import app.bridge.ActorHolder;
import app.guide.util.GameUtils;
import app.util.LogUtil;
import app.util.MiscUtils;
import app.util.SoundManager;
import app.match3.magic.SameTypeMagic;
import autoplay.AutoPlay;
import autoplay.AutoPlayHandler;
import app.board.GridCell;
import app.model.MatchEffect;
import controllers.CascadeListener;
import app.component2.ComponentSingleton;
import app.action.ApiConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** 处理元素点击，以及下落、爆炸结束后的处理器调度 **/
public class CascadeHandler implements CascadeListener{

    public GameScreen2 game;
    public LevelBoard model;

    public CascadeHandler(GameScreen2 game){
        this.game=game;
        this.model=game.gameData;
    }

    /**
     * Taps are ignored while explosions or drops are pending, unless model.parallel allows them.
     * They also need auto play, or a level judged as still going on.
     */
    @Override
    public void onElementClicked(final BoardElement element) {
        boolean flag=!model.parallel && (model.explodes.size()>0 || model.movingCells.size()>0);
        if(!flag){
            if (AutoPlay.flag || GameUtils.judgeResult(model.levelInfo)==JudgeResult.goOn){
                // A selected booster takes priority over the element's own magic. The selection is
                // reset after the call even when useBooster rejects the tap.
                if (game.context.getStateHandler().getSelectedBoosterCode()!=null && model.canOperate() && element.canMove()) {
                    // 已选中道具时，点击即对该元素使用道具
                    String boosterCode = game.context.getStateHandler().getSelectedBoosterCode();
                    game.boosterHandler.useBooster(element, boosterCode);
                    game.context.getStateHandler().reset();
                } else if (element.getMagicIfFree()!=null) {
                    final List<BoardElement> list = new ArrayList<BoardElement>();
                    LevelBoard m = model;
                    // collectReachable fills list with the elements reachable from the tapped one
                    // inside the board bounds.
                    ComponentSingleton.collectReachable(m.cells, element, m.minX, m.maxX, m.minY, m.maxY,list);
                    if(g_2.isNotEmpty(list)) {
                        element.toFront();
                        model.animating = true;
                        // When the controller returns a holder with a primary type and a tertiary
                        // element, the listed elements merge into a new element at the tertiary
                        // element's cell. Otherwise the list explodes directly, in the branch
                        // below.
                        final ActorHolder pair = model.controller.createComboElement(element,list);
                        if(pair!=null && pair.primary!=null && ((BoardElement)pair.tertiary)!=null) {
                            for(final BoardElement ele: list) {
                                ele.setTouchable(Touchable.disabled);
                                // Each merged element is made untouchable and bounces toward the
                                // merge cell over 0.2 s, then removes itself. Its grid slot is
                                // cleared at once, so the new element can be placed into the
                                // emptied cell.
                                ele.bounceAway(false, ((BoardElement)pair.tertiary).posX, ((BoardElement)pair.tertiary).posY,
                                        0.2f,Actions.removeActor());
                                model.putCell(ele.posX, ele.posY, null);
                            }

                            // The new element is built from the code of the primary ElementType
                            // under the "elements" attribute.
                            HashMap<String,String> attrs=new HashMap<String,String>();
                            attrs.put("elements",((ElementType)pair.primary).code);
                            final BoardElement created= game.createAndAddElement(((BoardElement)pair.tertiary).posX,
                                    ((BoardElement)pair.tertiary).posY,attrs);
                            // The new element stays hidden and settled until the timed sequence
                            // below clears settled and hands its explosion to the game.
                            created.setVisible(false);
                            created.settled=true;

                            // The default follow-up waits 1.2 s after the merge effect. For
                            // example, 0.2 + 1.2 gives 1.4 s before the explosion is handled.
                            float extra = 1.2f;
                            RunnableAction action = Actions.run(new Runnable(){
                                public void run() {
                                    playMergeEffect(pair,list);
                                    created.addAction(Actions.delay(0.4f,Actions.visible(true)));
                                }});
                            // A clear-magic result replaces the merge effect with the eleSame
                            // animation ("idle2" then "clear") and the clear sound, and still
                            // shows the element after 0.4 s.
                            if(created.magic!=null && created.magic.getMagicType()== MagicType.clear){
                                action = Actions.run(new Runnable(){
                                    public void run() {
                                        SpineActor spine=new SpineActor("game/eleSame");
                                        spine.setSkin("0");
                                        spine.setAnimation("idle2",false);
                                        spine.addAnimation(0,"clear",false,0);
                                        Vector2 point = game.getCellCenterOnStage(((BoardElement)pair.tertiary).posX,((BoardElement)pair.tertiary).posY);
                                        spine.setPosition(point.x,point.y);
                                        game.getStage().addActor(spine);
                                        SoundManager.playSound("game/sound.explode.clear");
                                        created.addAction(Actions.delay(0.4f,Actions.visible(true)));
                                    }
                                });
                            }else if(created instanceof SameElement){
                                // A same-type element with a secondary type records it as its
                                // second element; extra becomes 0 and the element shows at once,
                                // so the explosion is handled after only 0.2 s.
                                if(pair.secondary!=null) {
                                    ((SameTypeMagic)((SameElement)created).magic).secondElement=(ElementType)pair.secondary;
                                    extra=0;
                                    action = Actions.run(new Runnable(){
                                        public void run() {
                                            created.addAction(Actions.delay(0,Actions.visible(true)));
                                        }});
                                }
                            }

                            // Only the newly created element is queued to explode, with the tapped
                            // element as the origin.
                            BoardElement[] array={created};
                            List<BoardElement> explodeList=new ArrayList<BoardElement>();
                            for(int i=0;i<array.length;i++){
                                explodeList.add(array[i]);
                            }
                            model.animating = true;
                            final MatchEffect infomation = model.addExplodeInfo(element, explodeList, false);

                            // Order: 0.2 s delay, then the chosen effect, then the extra wait,
                            // then settled is cleared before handleAction.
                            game.addAction(Actions.sequence(Actions.delay(0.2f),
                                    action,Actions.delay(extra),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            created.settled = false;
                                            game.handleAction(infomation);
                                        }
                                    })));
                        }else {
                            // Without a merge result, the reachable list itself explodes
                            // immediately through the exploder.
                            model.animating = true;
                            final MatchEffect infomation = model.addExplodeInfo(element, list,false);
                            ((ElementExploder)game.exploder).explodeMatch(infomation);
                        }
                    }
                    ((HelpController)game.helpController).hideHelp();
                }else {
                    // A plain element explodes with its collected group only when the group has at
                    // least two members.
                    final List<BoardElement> list = new ArrayList<BoardElement>();
                    LevelBoard m = model;
                    ComponentSingleton.collectGroup(m.cells, element, m.minX, m.maxX, m.minY, m.maxY,list);
                    if(g_2.isNotEmpty(list) && list.size()>=2) {
                        model.animating = true;
                        final MatchEffect infomation = model.addExplodeInfo(element, list,false);
                        ((ElementExploder)game.exploder).explodeMatch(infomation);

                        ((HelpController)game.helpController).hideHelp();
                    }else{
                        // A lone element, or an empty group, uses the element's own explode() and
                        // does not go through addExplodeInfo.
                        element.explode();
                    }
                }
            }
        }


    }

    /**
     * 所有元素都下落结束
     */
    public void addDropHandlers() {
        // Handlers are sorted after they are all added, so the order here only breaks ties;
        // Collections.sort is stable. A locked board skips most steps, and several steps also need
        // animating and comboTimer below their own threshold.
        LogUtil.info("addHandlersAfterAllElementsDropFinished()");
        ((List)handlers.primary).add(new EffectStep(game, 9));
        ((List)handlers.primary).add(new AutoPlayHandler(game, 4));
        ((List)handlers.primary).add(new GlassEffect(game));
        ((List)handlers.primary).add(new FallEffect(game));
        ((List)handlers.primary).add(new ElementDropStep(game));
        ((List)handlers.primary).add(new ColumnFallStep(game));
        // When the board is locked, only the unconditional entries remain, together with
        // BalloonEffect and the final auto-play or EffectStep(game, 7) entry.
        if(!model.locked) ((List)handlers.primary).add(new AutoPlayHandler(game, 6));
        if(!model.locked) ((List)handlers.primary).add(new EffectStep(game, 2));
        if(!model.locked) ((List)handlers.primary).add(new SnowEffect(game));
        if(model.comboTimer<1300 && !model.stopped && !model.locked && model.animating) ((List)handlers.primary).add(new CoverEffect(game));
        if(model.comboTimer<1390 && !model.locked && model.animating) ((List)handlers.primary).add(new ThornEffect(game));
        if(!model.locked) ((List)handlers.primary).add(new BallGenerateStep(game));
        if(!model.locked) ((List)handlers.primary).add(new ChickenProduceStep(game));
        if(!model.locked) ((List)handlers.primary).add(new BubbleSpawnStep(game));
        if(!model.locked) ((List)handlers.primary).add(new AnimalGenerateStep(game));
        if(!model.locked) ((List)handlers.primary).add(new EffectStep(game, 3));
        if(!model.locked) ((List)handlers.primary).add(new AutoPlayHandler(game, 5));
        if(!model.locked) ((List)handlers.primary).add(new PendingRemovalEffect(game));
        if(!model.locked) ((List)handlers.primary).add(new HomeCollectEffect(game));
        ((List)handlers.primary).add(new BalloonEffect(game));
        if(model.comboTimer<1500 && !model.locked && model.animating) ((List)handlers.primary).add(new BossAttackStep(game));
        if(!model.locked) ((List)handlers.primary).add(new JellyEffect(game));
        if(!model.locked) ((List)handlers.primary).add(new AutoPlayHandler(game, 12));
        if(model.comboTimer<10100 && model.animating) ((List)handlers.primary).add(new EffectStep(game, 12));
        if(!model.locked && model.animating) ((List)handlers.primary).add(new EffectStep(game, 8));
        ((List)handlers.primary).add(new AutoPlayHandler(game, 2));
        ((List)handlers.primary).add(new AutoPlayHandler(game, 14));

        // Exactly one closing entry is added: the auto-play step when auto play is on, and
        // EffectStep(game, 7) otherwise.
        if(AutoPlay.flag) {
            ((List)handlers.primary).add(new AutoPlayHandler(game, 0));
        }else {
            ((List)handlers.primary).add(new EffectStep(game, 7));
        }
    }

    /**
     * 所有元素都爆炸结束
     */
    public  void addExplodeHandlers(){
        // The after-explode chain has no model conditions; every entry is added on each call.
        LogUtil.info("addHandlersAfterAllElementsExplodeFinished()");
        ((List)handlers.primary).add(new EffectStep(game, 13));

        ((List)handlers.primary).add(new AutoPlayHandler(game, 3));
        ((List)handlers.primary).add(new ActivatedBlockEffect(game));
        ((List)handlers.primary).add(new ColumnPushEffect(game));

        ((List)handlers.primary).add(new LinkedIdleStep(game));
        ((List)handlers.primary).add(new LinkedBounceEffect(game));
        ((List)handlers.primary).add(new LinkedPopEffect(game));
        ((List)handlers.primary).add(new LinkedBlockerStep(game));
        ((List)handlers.primary).add(new EffectStep(game, 11));
        ((List)handlers.primary).add(new PopcornEffect(game));
        ((List)handlers.primary).add(new BreadEffect(game));

        ((List)handlers.primary).add(new LinkedTargetEffect(game));
        ((List)handlers.primary).add(new AutoPlayHandler(game, 13));
        ((List)handlers.primary).add(new EffectStep(game, 10));

        ((List)handlers.primary).add(new AutoPlayHandler(game, 15));
        ((List)handlers.primary).add(new AutoPlayHandler(game, 8));
        ((List)handlers.primary).add(new EffectStep(game, 5));
        ((List)handlers.primary).add(new EffectStep(game, 6));
        ((List)handlers.primary).add(new EffectStep(game, 4));
        ((List)handlers.primary).add(new PassThroughEffect(game));
        ((List)handlers.primary).add(new BossAbsorbEffect(game));
        ((List)handlers.primary).add(new AutoPlayHandler(game, 11));
        ((List)handlers.primary).add(new HelperSpawnEffect(game));
        ((List)handlers.primary).add(new FlowerEffect(game));

        ((List)handlers.primary).add(new AutoPlayHandler(game, 10));
        ((List)handlers.primary).add(new EffectStep(game, 1));
        ((List)handlers.primary).add(new EffectStep(game, 0));
        ((List)handlers.primary).add(new ChainMoveStep(game));
        ((List)handlers.primary).add(new AutoPlayHandler(game, 9));
        ((List)handlers.primary).add(new AutoPlayHandler(game, 7));

    }

    /**
     * One list serves both pipelines; each check method clears it before rebuilding, so the two
     * chains never mix.
     */
    public ApiConfig handlers=new ApiConfig(3);

    /**
     * 爆炸完成后检查消除与下落队列，全部完成则运行爆炸结束后的处理器
     */
    public void checkExplodeFinished() {
        // The handler chain runs only when both queues are empty; the loop then resets value to 0
        // in every GridCell of model.uiSkin.first.
        if(model.explodes.isEmpty() && model.movingCells.isEmpty()){
            // 重置计数并运行爆炸结束后的处理器
            for(Object s: (List)model.uiSkin.first){
                ((GridCell)s).value=0;
            }
            // The helpers' trails go first; the explosions they make end here again.
            if(sendTrails()){
                return;
            }
            // The list is cleared, filled, sorted and then started, in that order; starting before
            // sorting would run the handlers in insertion order.
            handlers.clearItems();
            addExplodeHandlers();
            Collections.sort((List)handlers.primary);
            handlers.runNextHandler(null);
        }else{
            // With explosions still queued, nothing is done here beyond logging.
            if(!model.explodes.isEmpty()){
                LogUtil.debug(">>>>>>>>>>>>>>>>>>>111,爆炸完成，但消除队列不为空，等消除完成, model.explodeInfomations.size()="+model.explodes.size());

            }else if(!model.movingCells.isEmpty()){
                // aborted tells checkDropFinished to come back here once the remaining drops land,
                // instead of running the drop handlers.
                model.aborted=true;
                LogUtil.debug(">>>>>>>>>>>>>>>>>>>222,爆炸完成，但下落队列不为空，等掉落完成, 并通知掉落完成之后再填充掉落队列, model.dropElements.size()="+model.movingCells.size());
            }
        }
    }

    /**
     * Each helper trail flies to a random plain element, which takes the helper's inner magic and
     * explodes on arrival; the trail then stops and is removed. Trails left without a target are
     * removed at once. Returns whether any trail flies.
     */
    public boolean sendTrails() {
        // The trails are copied and model.effects is cleared before any trail moves, so a later
        // call does not send the same trails again.
        List<MagicTrail> trails = new ArrayList<MagicTrail>(model.effects);
        model.effects.clear();
        // One target is requested per trail. Trails beyond the number of targets returned are
        // removed; for example, three trails and two targets means the third trail is removed.
        List<BoardElement> targets = model.controller.pickRandomBubbles(trails.size());
        for (int i = 0; i < trails.size(); i++) {
            final MagicTrail trail = trails.get(i);
            if (i >= targets.size()) {
                trail.remove();
                continue;
            }
            final BoardElement target = targets.get(i);
            Vector2 point = game.getCellCenterOnStage(target.posX, target.posY);
            // The trail emits while it moves for 0.5 s to the target's center. The stop task then
            // runs the callback, and the trail is removed 0.3 s later.
            trail.emitting = true;
            trail.addAction(Actions.sequence(Actions.moveToAligned(point.x, point.y, Align.center, 0.5f),
                    Actions.run(new TrailStopTask(trail, new Runnable() {
                        @Override
                        public void run() {
                            // ready is set back before the explosion, undoing the block set at the
                            // end of this method, and the target takes the trail's magic type
                            // before exploding alone.
                            model.ready = true;
                            target.setMagic(MagicFactory.createMagic(trail.info.type));
                            List<BoardElement> list = new ArrayList<BoardElement>();
                            list.add(target);
                            ((ElementExploder) game.exploder).explodeMatch(model.addExplodeInfo(null, list, true));
                        }
                    })),
                    Actions.delay(0.3f), Actions.run(new RemoveTrailTask(trail))));
        }
        // With no targets, every trail has already been removed in the loop, so the caller
        // continues with its handlers.
        if (targets.isEmpty()) {
            return false;
        }
        // No taps while the trails fly.
        model.ready = false;
        return true;
    }

    /**
     * 下落完成后检查消除队列，全部完成则运行下落结束后的处理器
     */
    public void checkDropFinished() {
        // A pending onComplete runs once, instead of any handlers, and is cleared so the next drop
        // follows the normal path.
        if(model.onComplete!=null){
            model.onComplete.run();
            model.onComplete=null;
            LogUtil.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>> 运行initRunnable");
        }else{
            if(model.explodes.isEmpty()){
                // This consumes the aborted flag set in checkExplodeFinished and hands control
                // back there.
                if(model.aborted){
                    LogUtil.debug(">>>>>>>>>>>>>>>>>>>333,下落完成，需要完成填充掉落队列");
                    model.aborted=false;
                    checkExplodeFinished();
                }else{
                    LogUtil.debug(">>>>>>>>>>>>>>>>>>>ok,下落完成，运行Handlers");
                    handlers.clearItems();
                    addDropHandlers();
                    // The auto-play step with argument 1 belongs only to the after-drop chain and
                    // is added before sorting, so it takes its sorted place.
                    if(AutoPlay.flag){
                        ((List)handlers.primary).add(new AutoPlayHandler(game, 1));
                    }
                    Collections.sort((List)handlers.primary);
                    handlers.runNextHandler(null);
                }
            }else{
                LogUtil.debug(">>>>>>>>>>>>>>>>>>>444,下落完成，但消除队列不为空,等消除完成 model.explodeInfomations.size()="+model.explodes.size());
            }
        }
    }

    /**
     * The method is synchronized so that concurrent removals from movingCells cannot interleave.
     * The drop check runs only when the list becomes empty; removing an element that is not in the
     * list leaves it unchanged.
     */
    public synchronized void onElementDropped(BoardElement element) {
        model.movingCells.remove(element);
        if(model.movingCells.size()==0) {
            checkDropFinished();
        }
    }

    public void playMergeEffect(ActorHolder pair,List<BoardElement> list){
        // The animation is chosen by count: 3 gives "merge3", 4 or more gives "merge4", and any
        // other count gives "merge2".
        String anim=list.size()==3?"merge3":list.size()>=4?"merge4":"merge2";
        SelfRemovingSpineActor merge=new SelfRemovingSpineActor("game/merge",1f,null,anim,null);
        Vector2 point = game.getCellCenterOnStage(((BoardElement)pair.tertiary).posX,((BoardElement)pair.tertiary).posY);
        merge.setPosition(point.x,point.y);
        game.getStage().addActor(merge);

        // At most the first four elements set image regions merge1 to merge4. The skin is
        // horizontal unless the element's magic is bomb, vertical or help; any other magic keeps
        // the horizontal skin.
        for(int i=1;i<=list.size() && i<=4;i++){
            BoardElement item=list.get(i-1);
            String img="merge"+i;
            String skin="element/eleHorizontal";
            if(item.magic!=null){
                MagicType type=item.magic.getMagicType();
                switch (type){
                    case bomb:
                        skin="element/eleBomb";
                        break;
                    case vertical:
                        skin="element/eleVertical";
                        break;
                    case help:
                        skin="element/eleHelper";
                        break;
                }
            }
            MiscUtils.setImageRegion(merge, img, skin);
        }

        SoundManager.playSound("game/sound.booster.merge");
    }
}
