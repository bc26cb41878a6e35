/*
 * Builds scene2d actions from ActionDefine trees produced by ActionDefineParser. createAction
 * switches on the action type and reads its settings from the define's properties. For sequence,
 * parallel, repeat and forever it recurses into the child defines. Most timed actions finish with
 * applyInterpolation, which maps an interpolation name onto a libGDX Interpolation. Each call
 * builds a separate action tree, so random repeat counts are drawn again for each build.
 */
package app.action;

import androidx.appcompat.widget.g_2;

import app.util.StringUtils;

import app.anim.ArcMoveAction;
import app.anim.ArcTemporalAction;
import app.anim.OffsetBezierMoveAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.List;

/**创建所有动作*/
public class ActionFactory {

	public static Action createAction(final ActionDefine define){
		Action action = null;
		Action subAction;
		List<ActionDefine> subActions = define.actions;
		// A define whose type attribute matched no known action type yields null here instead of
		// an action.
		if(define.actionType == null){
			return null;
		}
		switch(define.actionType){
		case sequence:
			action = Actions.sequence();
			// Children are added in the order the parser read them, so a sequence runs them in
			// document order.
			for(int i=0;i<subActions.size();i++){
				subAction = createAction(subActions.get(i));
				((SequenceAction)action).addAction(subAction);
			}
			break;
		case parallel:
			action = new ParallelAction();
			for(int i=0;i<subActions.size();i++){
				subAction = createAction(subActions.get(i));
				((ParallelAction)action).addAction(subAction);
			}
			break;
		case repeat:
			// repeatTimes is either one count or "min,max"; for "2,5" MathUtils.random picks an
			// integer from 2 to 5 inclusive, once when the action is built, not on each pass.
			Integer repeatTimes = null;
			Object repeatTimesObj = define.props.get("repeatTimes");
			if(repeatTimesObj!=null){
				String repeatTimesStr = repeatTimesObj.toString();
				if(repeatTimesStr.contains(",")){
					String[] repeatTimesStrs = repeatTimesStr.split(",");
					// 随机次数
					repeatTimes = MathUtils.random(Integer.parseInt(repeatTimesStrs[0]), Integer.parseInt(repeatTimesStrs[1]));
				}else{
					repeatTimes = Integer.parseInt(repeatTimesObj.toString());
				}
			}
			// Only the first child is repeated; any further children of a repeat element are never
			// built.
			action = Actions.repeat(repeatTimes, createAction(subActions.get(0)));
			break;
		case forever:
			// As with repeat, only the first child is built and run forever.
			action = Actions.forever(createAction(subActions.get(0)));
			break;
		case moveTo:
			action = Actions.moveTo(define.getFloat("x"), define.getFloat("y"), define.getFloat("duration"));
			// applyInterpolation changes the curve only when the define has a non-empty
			// interpolation property; otherwise the action keeps its default.
			applyInterpolation((TemporalAction) action, define);
			break;
		case moveBy:
			action = Actions.moveBy(define.getFloat("x"), define.getFloat("y"), define.getFloat("duration"));
			applyInterpolation((TemporalAction) action, define);
			break;
		case scaleBy:
			action = Actions.scaleBy(define.getFloat("scaleX"), define.getFloat("scaleY"),define.getFloat("duration"));
			applyInterpolation((TemporalAction) action, define);
			break;
		case scaleTo:
			action = Actions.scaleTo(define.getFloat("scaleX"), define.getFloat("scaleY"),define.getFloat("duration"));
			applyInterpolation((TemporalAction) action, define);
			break;
		case rotateTo:
			action = Actions.rotateTo(define.getFloat("rotation"),define.getFloat("duration"));
			applyInterpolation((TemporalAction) action, define);
		   	break;
		case rotateBy:
			action = Actions.rotateBy(define.getFloat("rotation"),define.getFloat("duration"));
			applyInterpolation((TemporalAction) action, define);
			break;
		case alpha:
			action = Actions.alpha(define.getFloat("alpha"),define.getFloat("duration"));
			applyInterpolation((TemporalAction) action, define);
			break;
		case delay:
			action = Actions.delay(define.getFloat("duration"));
			break;
		case visible:
			Object obj = define.props.get("visible");
			// Boolean.parseBoolean accepts only "true" in any letter case as visible; any other
			// text hides the actor.
			action = Actions.visible(obj!=null?Boolean.parseBoolean(obj.toString()):null);
			break;
		case touchable:
			// Touchable.valueOf needs the exact enum name, such as enabled, disabled or
			// childrenOnly; any other text throws IllegalArgumentException.
			action = Actions.touchable(Touchable.valueOf(define.getString("touchable")));
			break;
		case removeActor:
			action = Actions.removeActor();
			break;
		case bezinerMoveBy:{
			final float duration = define.getFloat("duration");
			final float offsetX = define.getFloat("x");
			final float offsetY = define.getFloat("y");
			String upStr = define.getString("up");
			// "up" sets the arc direction and is false when absent; "ratio" below becomes the arc
			// height and is 0.5 when absent.
			final boolean clockwise = StringUtils.isNotEmpty(upStr)?Boolean.parseBoolean(upStr):false;
			String ratioStr = define.getString("ratio");
			final float ratio = StringUtils.isNotEmpty(ratioStr)?Float.parseFloat(ratioStr):0.5f;
			ArcTemporalAction boi = g_2.action(ArcTemporalAction.class);
			boi.offsetX = offsetX;
			boi.offsetY = offsetY;
			boi.setDuration(duration);
			boi.arcHeight = ratio;
			boi.clockwise = clockwise;
			// The interpolation is cleared first, so unless the define names one,
			// applyInterpolation leaves it null.
			boi.setInterpolation(null);
			applyInterpolation((TemporalAction) boi, define);
			action = boi;
			break;
		}
		case bezinerMoveTo:{
			final float duration = define.getFloat("duration");
			final float offsetX = define.getFloat("x");
			final float offsetY = define.getFloat("y");
			String upStr = define.getString("up");
			final boolean clockwise = StringUtils.isNotEmpty(upStr)?Boolean.parseBoolean(upStr):false;
			String ratioStr = define.getString("ratio");
			final float ratio = StringUtils.isNotEmpty(ratioStr)?Float.parseFloat(ratioStr):0.5f;
			// Reads the same settings and defaults as bezinerMoveBy, but hands them to
			// g_2.arcMoveTo in one call with a null last argument.
			ArcMoveAction boi = g_2.arcMoveTo(offsetX, offsetY, ratio, clockwise, duration, null);
			applyInterpolation((TemporalAction) boi, define);
			action = boi;
			break;
		}
		case parabolaMoveTo:{
			final float duration = define.getFloat("duration");
			final float offsetX = define.getFloat("x");
			final float offsetY = define.getFloat("y");
			final float disY = define.getFloat("disY");
			// Unlike the arc cases, there is no up or ratio setting here; disY is read alongside
			// x, y and duration.
			OffsetBezierMoveAction boi = g_2.jumpTo(offsetX, offsetY, disY, duration, null);
			applyInterpolation((TemporalAction) boi, define);
			action = boi;
		   	break;
		}
		case runnable:{
			action = Actions.run(new Runnable() {
				@Override
				public void run() {
					// The property is looked up each time the action runs, not when it is built,
					// and only a value that is a Runnable object fires; a plain string from XML
					// does nothing.
					Object obj = define.props.get("runnable");
					if(obj!=null && obj instanceof Runnable){
						((Runnable)obj).run();;
					}
				}
			});
			break;
		}
		default:break;
		}

		return action;
	}


	/**
	 * Leaves the action's interpolation unchanged when no name is given. Otherwise the name is
	 * trimmed and matched case-sensitively, so " pow2Out " selects pow2Out, while "Pow2Out" or any
	 * unknown name falls back to linear.
	 */
	public static void applyInterpolation(TemporalAction action, ActionDefine data){
		String interpolation = data.getString("interpolation");
		if(StringUtils.isNotEmpty(interpolation)){
			Interpolation inter = Interpolation.linear;
			if("fade".equals(interpolation.trim())){
				inter = Interpolation.fade;
			}else if("pow2".equals(interpolation.trim())){
				inter = Interpolation.pow2;
			}else if("pow2In".equals(interpolation.trim())){
				inter = Interpolation.pow2In;
			}else if("pow2Out".equals(interpolation.trim())){
				inter = Interpolation.pow2Out;
			}else if("pow3".equals(interpolation.trim())){
				inter = Interpolation.pow3;
			}else if("pow3In".equals(interpolation.trim())){
				inter = Interpolation.pow3In;
			}else if("pow3Out".equals(interpolation.trim())){
				inter = Interpolation.pow3Out;
			}else if("pow4".equals(interpolation.trim())){
				inter = Interpolation.pow4;
			}else if("pow4In".equals(interpolation.trim())){
				inter = Interpolation.pow4In;
			}else if("pow4Out".equals(interpolation.trim())){
				inter = Interpolation.pow4Out;
			}else if("pow5".equals(interpolation.trim())){
				inter = Interpolation.pow5;
			}else if("pow5In".equals(interpolation.trim())){
				inter = Interpolation.pow5In;
			}else if("pow5Out".equals(interpolation.trim())){
				inter = Interpolation.pow5Out;
			}else if("sine".equals(interpolation.trim())){
				inter = Interpolation.sine;
			}else if("sineIn".equals(interpolation.trim())){
				inter = Interpolation.sineIn;
			}else if("sineOut".equals(interpolation.trim())){
				inter = Interpolation.sineOut;
			}else if("exp10".equals(interpolation.trim())){
				inter = Interpolation.exp10;
			}else if("exp10In".equals(interpolation.trim())){
				inter = Interpolation.exp10In;
			}else if("exp10Out".equals(interpolation.trim())){
				inter = Interpolation.exp10Out;
			}else if("exp5".equals(interpolation.trim())){
				inter = Interpolation.exp5;
			}else if("exp5In".equals(interpolation.trim())){
				inter = Interpolation.exp5In;
			}else if("exp5Out".equals(interpolation.trim())){
				inter = Interpolation.exp5Out;
			}else if("circle".equals(interpolation.trim())){
				inter = Interpolation.circle;
			}else if("circleIn".equals(interpolation.trim())){
				inter = Interpolation.circleIn;
			}else if("circleOut".equals(interpolation.trim())){
				inter = Interpolation.circleOut;
			}else if("elastic".equals(interpolation.trim())){
				inter = Interpolation.elastic;
			}else if("elasticIn".equals(interpolation.trim())){
				inter = Interpolation.elasticIn;
			}else if("elasticIn".equals(interpolation.trim())){
				inter = Interpolation.elasticIn;
			}else if("elasticOut".equals(interpolation.trim())){
				inter = Interpolation.elasticOut;
			}else if("swing".equals(interpolation.trim())){
				inter = Interpolation.swing;
			}else if("swingIn".equals(interpolation.trim())){
				inter = Interpolation.swingIn;
			}else if("swingOut".equals(interpolation.trim())){
				inter = Interpolation.swingOut;
			}else if("bounce".equals(interpolation.trim())){
				inter = Interpolation.bounce;
			}else if("bounceIn".equals(interpolation.trim())){
				inter = Interpolation.bounceIn;
			}else if("bounceOut".equals(interpolation.trim())){
				inter = Interpolation.bounceOut;
			}
			action.setInterpolation(inter);
		}
	}

}
