/*
 * A group that flies the helper Spine actor and draws a fading ribbon behind it. While emitting,
 * act() records the group's center as a trail point every 0.02 seconds and keeps at most ten,
 * recycling old points through a pool. After emitting stops, it drops the oldest point at the same
 * rate until none are left. draw() pauses the sprite batch and fills two triangles between each
 * pair of neighbouring points with a ShapeRenderer. The ribbon grows wider and more opaque toward
 * the newest point, and the helper is drawn over it.
 */
package app.effects;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import app.match3.magic.HelperMagic;
import app.ui.SpineActor;
import app.util.GdxUtils;

/**
 * 小助手拖尾效果。
 */
public class MagicTrail extends Group {
	public HelperMagic info;
	public SpineActor helper;
	
	/**
	 * 构造函数。
	 */
	public MagicTrail(){
		this(null);
	}
	
	public MagicTrail(HelperMagic info){
		super();
		this.info=info;
		
		this.setSize(76, 82);
		this.setOrigin(Align.center);
		
		helper = new SpineActor("game/eleHelper");
		helper.setAnimation("fly", true);
		// Any set magic type other than smallCross uses the "magic" skin. A null info, a null type
		// or smallCross falls back to "default".
		if(info!=null && info.type!=null && info.type!=MagicType.smallCross){
			helper.setSkin("magic");
		}else{
			helper.setSkin("default");
		}
		this.addActor(helper);
		GdxUtils.centerInParent(helper);
		// The whole group, including the helper, is tilted by -45 degrees.
		this.setRotation(-45);
	}
	
	
	//是否发射拖尾，停止发射后，已发射的拖尾会逐渐减少到消失
	public boolean emitting;
	
	/**
	 * Only the RGB of startColor and endColor is fixed; draw() overwrites their alpha for every
	 * segment.
	 */
	public Color startColor = 
		new Color(1,1,1,1); 
		 
	public Color endColor = 
		new Color(1,1,1,1);
	
	//最近发射的拖尾数组
	public Array<TrailPoint> points
		= new Array<>();
	
	/**
	 * 拖尾粒子个数。
	 */
	private static int maxSize = 10;
	
	/**
	* 粒子发射间隔。
	 */
	private static float spawnOffset = 0.02f;
	
	/**
	 * Separate timers pace spawning while emitting and removal after emitting stops. Each is reset
	 * to zero when it fires.
	 */
	public float spawnTimer=0f;
	public float removeTimer=0f;
	
	/**
	 * 拖尾粒子对象池。
	 */
	public Pool<TrailPoint> pointPool = new Pool<TrailPoint>(){
		@Override
		public TrailPoint newObject() {
			return new TrailPoint();
		}
	};
	
	@Override
	public void act(float delta){
		super.act(delta);
		
		if(emitting) {
			//按照固定时间间隔执行粒子发射
			spawnTimer+=delta;
			// The timer resets to zero instead of keeping the overshoot, so at most one point
			// spawns per frame and frames longer than 0.02 seconds spawn less often.
			if (spawnTimer>=spawnOffset){
				spawnTimer=0f;
				TrailPoint point = pointPool.obtain();
				TrailPoint prevPoint = null;
				//如果之前有发射过拖尾，则取出最近一个来判断新的粒子的旋转角度。
				if (points.size > 0) {
					prevPoint = points.peek();
				}
				
				//更新当前的位置
				celc(prevPoint,point);
				
				//把新的拖尾粒子添加到数组中
				points.add(point);
				
				//如果数组超过最大数量，则把最旧的粒子从中移除，并回收到对象池中。
				if (points.size > maxSize) {
					// Adding the eleventh point removes index 0, the oldest, and returns it to the
					// pool, so points stays ordered oldest to newest with at most ten entries.
					TrailPoint removed = points.removeIndex(0);
					pointPool.free(removed);
				}
			}
		}
		
		//如果不再发射粒子 ，则以一定速度从数组中移除一个旧的粒子。
		if (points.size > 0 && !emitting) {
			// One point goes per 0.02 seconds, so a full ten-point trail is gone about 0.2 seconds
			// after emitting stops.
			removeTimer+=delta;
			if(removeTimer>=spawnOffset){
				removeTimer=0;
				TrailPoint removed = points.removeIndex(0);
				pointPool.free(removed);
			}
		}
		
	}
	
	/**
	 * Stores the group's center as the new point. With a previous point, angle is atan2(dx, -dy)
	 * of the step, which points across the motion: moving right (dx 1, dy 0) gives pi/2, a
	 * vertical offset. Without one, angle is left untouched.
	 */
	private void celc(TrailPoint prevPoint,TrailPoint point){
		if(prevPoint!=null){
			float angle = (float)Math.atan2(getX(Align.center)-prevPoint.x, prevPoint.y-getY(Align.center));
			
			float x = getX(Align.center);
			float y = getY(Align.center);
			point.x = x;
			point.y = y;
			point.angle = angle;
		}else{
			float x = getX(Align.center);
			float y = getY(Align.center);
			point.x = x;
			point.y = y;
		}
	}
	
	
	//拖尾点
	public class TrailPoint{
		public float x, y, angle;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		
		ShapeRenderer shapeRenderer3 = GameHolder.get().shapeRenderer;
		
		if(emitting 
				||points.size>0) {
			
			// ShapeRenderer cannot draw while the sprite batch is active, so the batch is ended
			// here and restarted after the shapes.
			batch.end();
			
			if (points.size>0){
				// Blending is turned on so the per-vertex alpha fades the ribbon, then turned off
				// again after drawing.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				// The stage camera's combined matrix makes the shape renderer use the same
				// coordinates as the stage.
				shapeRenderer3.setProjectionMatrix(getStage().getCamera().combined);
				shapeRenderer3.begin(ShapeRenderer.ShapeType.Filled);
				
				int i=0;
				// curPoint starts at the first point and then refers to the previous point of
				// each step.
				TrailPoint curPoint=points.first();
				// On the first pass curPoint and p2 are both the oldest point and its width is
				// zero, so nothing visible is drawn. Later passes join each point to the next.
				while(i<points.size) {
					float j= i*0.1f;
					float k=0.1f+j;
					
					// Half-width grows with the index: originX is 38 for the 76-wide group, so at
					// i = 9 the far edge is 38 * 1.0 * 0.7 = 26.6 on each side.
					float x1 = (float)(Math.cos(curPoint.angle) * getOriginX() * j) * 0.7f;
					float y1 = (float)Math.sin(curPoint.angle) * getOriginX() * j * 0.7f;
					
					TrailPoint p2 = points.get(i);
					float x2 =  (float)Math.cos(p2.angle) * getOriginX() *k * 0.7f;
					float y2 = (float)Math.sin(p2.angle) * getOriginX() * k * 0.7f;
					
					// Alpha follows the same ramp as width. With ten points the newest end reaches
					// alpha 1.0, and the oldest starts at 0.
					startColor.a=j;
					endColor.a=k;
					shapeRenderer3.triangle(
							curPoint.x+x1, curPoint.y+y1,
							curPoint.x-x1, curPoint.y-y1,
							p2.x+x2, p2.y+y2,
							
							startColor, startColor, endColor
							);
					
					shapeRenderer3.triangle(
							curPoint.x-x1, curPoint.y-y1,
							p2.x+x2, p2.y+y2,
							p2.x-x2, p2.y-y2,
							
							startColor, endColor, endColor
							);
					
					curPoint=p2;
					
					i++;
				}
				shapeRenderer3.end();
				Gdx.gl.glDisable(GL20.GL_BLEND);
			}
			
			batch.begin();
		}
		
		super.draw(batch, parentAlpha);
	}
}
