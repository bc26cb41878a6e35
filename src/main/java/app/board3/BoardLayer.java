/*
 * Lays out the level's board elements in two stacked groups. Elements for which isSpecialA is true
 * go into touchableGroup, the rest into staticGroup, and blank cells are dropped. build must run
 * before addElement, since build creates both groups.
 */
package app.board3;

import cn.lorrolix.jigsaw.utils.PointMapHelper;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Map;

import app.board2.ElementBoard;

import app.level.result.GameScreen2;

import app.stage.element.ElementFactory;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * 游戏元素棋盘，用来展示游戏中的各种盘内元素，采用分层设计
 */
public class BoardLayer extends ElementBoard {

	/**静态层次 包含所有非可操作元素*/
	public Group staticGroup;

	/**可操作层次 包含所有可操作的元素*/
	public Group touchableGroup;

	public BoardLayer(GameScreen2 gameScreen) {
		super(gameScreen);
	}

	@Override
	public BoardElement createElement(int x, int y, Map<String, String> attributes, StageHolder stageHolder) {
		return ElementFactory.createElement(x, y, attributes, stageHolder);
	}

	@Override
	public void addElement(BoardElement element) {
		if(element.elementType==ElementType.blank){
			return;
		}
		if(element.isSpecialA()){
			touchableGroup.addActor(element);
			sortChildren(touchableGroup);
		}else{
			staticGroup.addActor(element);
			sortChildren(staticGroup);
		}
	}

	@Override
	public void build() {
		staticGroup = new Group();
		staticGroup.setTransform(false);

		// Each cell is 76 units, so an 8 by 9 board gives 608 by 690, with 6 extra units on the
		// height.
		float width = levelData.width*76+0;
		float height = levelData.height*76+6;

		staticGroup.setSize(width, height);

		touchableGroup = new Group();
		touchableGroup.setTransform(false);
		// childrenOnly lets the elements receive input while the group's own area does not; this
		// group is added after staticGroup, so it draws on top.
		touchableGroup.setTouchable(Touchable.childrenOnly);
		touchableGroup.setSize(width, height);

		// 行从 height-1 到 0，每行从左到右构建元素
		for (int y = levelData.height - 1; y >= 0; y--) {
			for (int x = 0; x < levelData.width; x++) {
				BoardElement element = (BoardElement) PointMapHelper.getValueAt(x, y, elements);
				if (element == null) {
					continue;
				}
				addElement(element);
			}
		}

		addActor(staticGroup);
		addActor(touchableGroup);
	}

}
