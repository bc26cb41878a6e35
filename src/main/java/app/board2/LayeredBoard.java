/*
 * Splits the board's pieces into two drawing groups, lower and upper, chosen by each element's
 * isOnUpperLayer, and skips blank elements. build creates both groups and adds every stored
 * element. It then adds the groups themselves, with the upper one added last so it draws over the
 * lower.
 */
package app.board2;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import cn.lorrolix.jigsaw.utils.PointMapHelper;
import app.level.BoardElement;
import app.level.result.GameScreen2;

/**
 * 分层处理: 下层与上层
 *
 */
public class LayeredBoard extends ElementBoard {
	
	public Group lowerLayer,upperLayer;

	public LayeredBoard(GameScreen2 game) {
		super(game);
	}
	
	@Override
	public void addElement(BoardElement element) {
		if(element.elementType == ElementType.blank){
			return;
		}
		
		// Both layers must already exist, so build has to run before any addElement call;
		// otherwise this throws a NullPointerException.
		if(element.isOnUpperLayer()){
			upperLayer.addActor(element);
			sortChildren(upperLayer);
		}
		else{
			lowerLayer.addActor(element);
			sortChildren(lowerLayer);
		}
	}

	
	@Override
	public void build() {
		lowerLayer = new Group();
		lowerLayer.setTransform(false);
		lowerLayer.setTouchable(Touchable.childrenOnly);
		lowerLayer.setSize(76.0F * levelData.width, 76.0F * levelData.height + 6.0F);
		
		upperLayer = new Group();
		upperLayer.setTransform(false);
		upperLayer.setTouchable(Touchable.childrenOnly);
		
		upperLayer.setSize(lowerLayer.getWidth(), lowerLayer.getHeight());
		
		BoardElement element;
		// Rows are visited from the highest index down. Each add re-sorts the whole group, so the
		// final order comes from sortChildren and not from this loop.
		for(int row = levelData.height - 1; row >= 0; row--){
			for(int column = 0; column < levelData.width; column++){
				element = (BoardElement) PointMapHelper.getValueAt(column, row, elements);
				if(element == null){
					continue;
				}
				addElement(element);
			}
		}
		
		addActor(lowerLayer);
		addActor(upperLayer);
	}
}
