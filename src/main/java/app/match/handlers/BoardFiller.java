/*
 * Refills empty board cells after removals and turns the resulting moves into scene2d animations.
 * refillBoard scans the grid from row 0 for the first empty cell. It then moves a free element
 * into that cell from a linked source cell, or creates a new element at spawner and top-row cells,
 * with SpawnChanceRule choosing its type from the level's spawn chances and unmet goals. Each move
 * is recorded on the element's ElementView as move steps, path points and total time, and the
 * element is added to board.movingCells. animateFallingElements later plays those records as one
 * action sequence per element, after normalizeDropDelays has turned per-cell delay values into
 * pendingScore offsets. visitedPoints is state shared across one refill: refillBoard clears it at
 * the start and checks it through markVisited.
 */
package app.match.handlers;

import app.anim.ProjectileMoveAction;
import androidx.appcompat.widget.PresetActions;
import app.board.ElementFactory;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.MatchFinder;
import app.level.result.GameScreen2;
import app.util.DistanceUtil;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import controllers.DropHandler;

import game.element.AnimalElement;
import game.element.BallElement;
import game.element.BirdElement;
import game.element.Bucket;
import game.element.CompassElement;
import game.element.DiamondElement;
import game.element.DynamicElement;
import game.element.EggElement;
import game.element.Hedgehog;

import app.board.CellRef;
import app.board.GridCell;
import app.judge.JudgeSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leveldata.ElementView;
import leveldata.ElementView.MoveStep;
import leveldata.FallBoundsRunnable;
import leveldata.FallEndRunnable;
import leveldata.FallStartRunnable;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 游戏棋盘填充器
 */
public class BoardFiller implements DropHandler{

	/**
	 * 游戏关卡数据
	 */
	public LevelBoard board;
	
	/**
	 * Supplies the board in the constructor and creates the elements that spawn cells receive.
	 */
	public GameScreen2 game;

    /**
     * For each element, the target cells it has been moved into during the current refill; cleared
     * at the start of refillBoard.
     */
    public Map<BoardElement, List<GridPoint2>> visitedPoints = new HashMap<>();

    public BoardFiller(GameScreen2 game){
        this.game = game;
        this.board = game.gameData;
    }

    /**
     * Returns true if the element is already recorded at (x, y); otherwise records the point and
     * returns false, so the first call for a position gives false and any repeat gives true. Each
     * element's list is created on first use and searched linearly by coordinates.
     */
    public final boolean markVisited(BoardElement element, int x, int y) {
        List<GridPoint2> visitedPositions = visitedPoints.get(element);
        if (visitedPositions == null) {
            visitedPositions = new ArrayList<>();
            visitedPoints.put(element, visitedPositions);
        } else {
            for (GridPoint2 pos : visitedPositions) {
                if (x == pos.x && y == pos.y) {
                    return true;
                }
            }
        }
        visitedPositions.add(new GridPoint2(x, y));
        return false;
    }

	/**
	 * Builds and starts one SequenceAction per element in board.movingCells: a start delay, any
	 * extra actions, the recorded moves, fall-start and bounds callbacks, a landing preset for
	 * in-bounds elements, then a fall-end callback. Returns true when the list is non-empty, false
	 * for a null or empty list.
	 */
	public boolean animateFallingElements() {
		boolean animating = false;
		List<BoardElement> elements = board.movingCells;
		if (elements != null && elements.size() > 0) {
			animating = true;
			// Runs before the loop because each element's start delay below is read from
			// pendingScore, which this call sets.
			normalizeDropDelays();

			for (int index = 0; index < elements.size(); index++) {
				BoardElement element = (BoardElement) elements.get(index);
				element.onDeleted();
				ElementView elementAnimator = (ElementView) element.animator;
				// The gravity field is static, so this value applies to every ProjectileMoveAction
				// and also to the spawn fall times refillBoard computes from the same field.
				ProjectileMoveAction.gravity = 2000.0F;

				// Scale is reset and the origin set to x 38, half of the 76-unit cell used for
				// positions here, and y 0, so later scaling pivots around the element's bottom
				// centre.
				elementAnimator.element.setScale(1.0F);
				elementAnimator.element.setOrigin(38.0F, 0.0F);
				// An action kept in the user object is removed and the user object cleared, so it
				// does not keep running next to the new sequence.
				Action previousAct = (Action) elementAnimator.element.getUserObject();
				if (previousAct != null) {
					elementAnimator.element.removeAction(previousAct);
					elementAnimator.element.setUserObject((Object) null);
				}

				SequenceAction elementActions = Actions.sequence();
				// The start delay is 0.04 s per unit of pendingScore, so an element whose
				// normalised delay is 3 waits 0.12 s.
				elementActions.addAction(Actions.delay(elementAnimator.element.pendingScore * 0.04F));
				// Extra actions, such as the hide, wait and show steps refillBoard adds to spawned
				// elements, run before any movement.
				if (elementAnimator.extraActions.size() > 0) {
					Iterator extraIterator = elementAnimator.extraActions.iterator();

					while (extraIterator.hasNext()) {
						Action extraAction = (Action) extraIterator.next();
						elementActions.addAction(extraAction);
					}
				}

				SequenceAction moveActions = Actions.sequence();
				ProjectileMoveAction previous = null;

				// Each recorded MoveStep becomes a ProjectileMoveAction toward the same point,
				// linked to the projectile move before it. Only the first projectile move gets a
				// start speed of 600. Other action types, such as portal moves, are kept unchanged
				// and in order.
				for (int i = 0; i < elementAnimator.moves.size(); ++i) {
					Action moveAction = (Action) elementAnimator.moves.get(i);
					if (moveAction instanceof MoveStep) {
						MoveStep moveStep = (MoveStep) moveAction;
						ProjectileMoveAction move = new ProjectileMoveAction();
						if (i > 0 && previous != null) {
							move.previous = previous;
						}

						move.setPosition(moveStep.getX(), moveStep.getY());
						moveActions.addAction(move);
						if (previous == null) {
							move.startSpeed = 600.0F;
						}

						previous = move;
					} else {
						moveActions.addAction(moveAction);
					}
				}

				// A final action runs in parallel with the whole move sequence rather than after
				// it; for spawned elements this is the fade-in that starts halfway through the
				// fall.
				if (elementAnimator.finalAction != null) {
					elementActions.addAction(Actions.parallel((Action) moveActions, elementAnimator.finalAction));
				} else {
					elementActions.addAction(moveActions);
				}

				elementActions.addAction(Actions.run(new FallStartRunnable(elementAnimator)));
				// The bounds flag is read while the sequence is built, not when the callback runs,
				// and that value is passed to FallBoundsRunnable.
				boolean outOfBounds = elementAnimator.element.isOutOfBounds();
				elementActions.addAction(Actions.run(new FallBoundsRunnable(elementAnimator, outOfBounds)));
				// Only in-bounds elements get a landing preset, chosen from the last path point.
				// With the same x, a greater y picks EleDropDown and otherwise EleDropUp. With the
				// same y, a greater x picks EleDropLeft and otherwise EleDropRight. A diagonal
				// point or an empty path keeps EleDropDown. A point equal to the current cell,
				// left by a spawn with no later move, lands in the EleDropUp branch.
				if (!outOfBounds) {
					Direction bottomDirection = Direction.bottom;
					if (elementAnimator.path.size() > 0) {
						GridPoint2 previousPos = (GridPoint2) elementAnimator.path
								.get(elementAnimator.path.size() - 1);
						if (previousPos.x == elementAnimator.element.posX) {
							if (previousPos.y > elementAnimator.element.posY) {
								bottomDirection = Direction.bottom;
							} else {
								bottomDirection = Direction.top;
							}
						} else if (previousPos.y == elementAnimator.element.posY) {
							if (previousPos.x > elementAnimator.element.posX) {
								bottomDirection = Direction.left;
							} else {
								bottomDirection = Direction.right;
							}
						}
					}

					elementActions.addAction(PresetActions.get(bottomDirection == Direction.top
							? "action_element/EleDropUp"
							: (bottomDirection == Direction.left ? "action_element/EleDropLeft"
									: (bottomDirection == Direction.right ? "action_element/EleDropRight"
											: "action_element/EleDropDown"))));
				}

				// The fall-end callback is added last, after any landing preset has finished.
				elementActions.addAction(Actions.run(new FallEndRunnable(elementAnimator)));
				elementAnimator.element.addAction(elementActions);
			}
		}

		return animating;
	}
    
    /**
     * Counts elements of the given class through the controller. The flag only picks the range
     * scanned: true uses the board's minX..maxX and minY..maxY bounds, false uses the full width
     * and height. This method itself does not read movingCells. The result is the list size, 0
     * when the list is empty.
     */
    public final int countElements(Class<?> check, boolean countMovingCellsToo) {
        int minX = countMovingCellsToo ? this.board.minX : 0;
        int maxX = countMovingCellsToo ? this.board.maxX : this.board.width;
        int minY = countMovingCellsToo ? this.board.minY : 0;
        int maxY = countMovingCellsToo ? this.board.maxY : this.board.height;
        List<BoardElement> list = this.board.controller.collectElementsOfClass(this.board.cells, check, minX, maxX, minY, maxY);
        return list.size() > 0 ? list.size() : 0;
    }

	/**
	 * 陆续给空缺的格子补充元素
	 */
	public void refillBoard() {
        // Per-refill state is reset first: visited points are cleared and every present element's
        // totalTime is set to 0, so the times accumulated below describe only this refill.
        visitedPoints.clear();
        for (BoardElement element : board.cells.values()) {
            if (element != null) {
                element.animator.totalTime = 0;
            }
        }
		for (BoardElement element : board.cells.values()) {
			// Elements of type jumpAnimal are cast to Hedgehog and have their triggered flag
			// cleared before any cell is filled.
			if (element != null && element.elementType == ElementType.jumpAnimal) {
				Hedgehog hedge = (Hedgehog) element;
				hedge.triggered = false;
			}
		}
		// Each pass fills at most one empty cell and then restarts the scan from row 0, so a cell
		// emptied by a move is found on a later pass. The loop ends when a full pass fills nothing
		// or when the visited check stops the scan.
		while (true) {
			List<BoardElement> movingElements = board.movingCells;
			boolean hasHole = false;
			scan:
			for (int y = 0; y < board.height; ++y) {
				if (hasHole) {
					break;
				}
				for (int x = 0; x < board.width; ++x) {
					if (board.getCellAt(x, y) == null) {
						GridPoint2 newLocation = new GridPoint2(x, y);
						// Sources are the cells linked to feed this position, looked up in the
						// primaryLabel map by a new GridPoint2, which compares by its coordinates.
						List<CellRef> sources = (List<CellRef>) ((Map) board.resources.primaryLabel).get(newLocation);
						Candidate candidate = null;

						if (sources != null && sources.size() > 0) {
							if (sources.size() == 1) {
								CellRef cellRef = sources.get(0);
								BoardElement candidateElement = board.getCellAt(cellRef.x, cellRef.y);
                                // follow blank drop-through cells back to the cell that really feeds this one
                                int depth = 0;
								// Walks back through dropableBlank cells that are not direct links
								// until it reaches the element that really feeds this hole. When
								// several sources feed a blank, the walk stops with no candidate,
								// so it only moves forward while each blank has a single source.
								while (candidateElement != null && candidateElement.elementType == ElementType.dropableBlank
										&& !cellRef.fromPortal) {
									sources = (List<CellRef>) ((Map) board.resources.primaryLabel)
											.get(new GridPoint2(cellRef.x, cellRef.y));
									if (sources == null || sources.size() <= 0) {
										candidateElement = null;
									} else {
										if (sources.size() == 1) {
											cellRef = sources.get(0);
											candidateElement = board.getCellAt(cellRef.x, cellRef.y);
										} else {
											candidateElement = null;
										}
									}
									// depth only marks that at least one blank cell was walked
									// through; it is set to 1, not counted up.
									depth = 1;
								}

								if ((candidateElement != null && candidateElement.isFree())) {
                                    // After a walk, the candidate gets a new CellRef at the final
                                    // source with true as its third argument, while a direct link
                                    // keeps the original reference; the move below chooses its
                                    // animation from that reference's fromPortal flag.
                                    if (depth > 0) {
                                        candidate = new Candidate(candidateElement, new CellRef(cellRef.x, cellRef.y, true));
                                    } else {
                                        candidate = new Candidate(candidateElement, cellRef);
									}
								}
							} else {
								// When several sources could feed the hole, one free source is
								// chosen at random. Blank cells are not followed here.
								List<Candidate> validCandidates = new ArrayList<>();
								for (CellRef cellRef : sources) {
									BoardElement candidateElement = board.getCellAt(cellRef.x, cellRef.y);
									if ((candidateElement != null && candidateElement.isFree())) {
										validCandidates.add(new Candidate(candidateElement, cellRef));
									}
								}
								if (validCandidates.size() > 0) {
									// MathUtils.random with int bounds includes both ends, so any
									// index from 0 to size - 1 can be picked; when no source is
									// free the candidate stays null.
									candidate = validCandidates.get(MathUtils.random(0, validCandidates.size() - 1));
								}
							}
						}

						if (candidate == null) {
							// cells with a spawner or on the top playable row get a newly created element
							MatchFinder controller = board.controller;
							boolean spawnCell;
							if (controller.board.uiSkin.findRecord(x, y) != null) {
								spawnCell = true;
							} else {
								LevelBoard controllerBoard = controller.board;
								int topRow = controllerBoard.maxY - 1;
								spawnCell = y == topRow
										|| (controllerBoard.height > 9 && controllerBoard.maxY < controllerBoard.height
												&& y == topRow);
							}
							if (spawnCell) {
								GridCell spawner = board.uiSkin.findRecord(x, y);
								// A top-row cell without a record gets a new GridCell added to
								// uiSkin.first, so its dropIndex and spawnCount carry over to
								// later spawns there.
								if (spawner == null) {
									spawner = new GridCell(x, y);
									((List) board.uiSkin.first).add(spawner);
								}
								// Post-increment: the first spawn at this spawner uses index 0 and
								// so no stagger, the second uses 1 (0.1 s later), and so on.
								int dropIndex = spawner.dropIndex++;
								// Rules are sorted by order and the first non-null map is used.
								// SpawnChanceRule, the only rule added, returns a map in every
								// case, so that rule decides.
								List<SpawnRule> rules = new ArrayList<>();
								rules.add(new SpawnChanceRule(1, board));
								Collections.sort(rules);
								Map<String, String> attributes = null;
								for (SpawnRule rule : rules) {
									attributes = rule.buildSpawnMap(spawner);
									if (attributes != null) {
										break;
									}
								}
								// The element is built from the chosen attributes and the
								// spawner's direction, registered with game.board, and put into
								// the grid before its animation is set up.
								BoardElement spawned = game.createElementAt(x, y, attributes, spawner.direction);
								game.board.addElement(spawned);
								board.putCell(x, y, spawned);
								spawner.spawnCount++;
								Direction direction = spawner.direction;
								ElementView spawnAnimator = spawned.animator;
								float startX = spawned.getX();
								float startY = spawned.getY();
								ElementView view = (ElementView) spawnAnimator;
								BoardElement target = view.element;
								// The target pixel position is the cell coordinate times 76, the
								// cell size used for every move here; the start is wherever
								// createElementAt placed the element.
								float endX = target.posX * 76.0F;
								float endY = target.posY * 76.0F;
								float gravity = ProjectileMoveAction.gravity;
								// Fall time uses the distance from start to target, a start speed
								// of 600 to match the first projectile move, and the current
								// static gravity.
								float fallTime = DistanceUtil.acceleratedTime(
										DistanceUtil.distance(startX, startY, endX, endY), 600.0F, gravity);
								// The element stays hidden until its turn: extraActions set alpha
								// to 0, wait dropIndex × 0.1 s and then show it, so spawns at one
								// spawner appear one after another.
								view.element.setVisible(false);
								view.extraActions.add(Actions.alpha(0.0F));
								float delay = dropIndex * 0.1F;
								view.extraActions.add(Actions.delay(delay));
								view.extraActions.add(Actions.visible(true));
								// The fade-in waits half the fall time and then raises alpha to 1
								// over the other half; with a 0.4 s fall it starts at 0.2 s and
								// ends at 0.4 s.
								float halfTime = fallTime / 2.0F;
								view.finalAction = Actions.sequence(Actions.delay(halfTime,
										Actions.alpha(1.0F, halfTime, Interpolation.pow2In)));
								MoveStep spawnStep = view.new MoveStep();
								spawnStep.setPosition(view.element.posX * 76.0F, view.element.posY * 76.0F);
								spawnStep.direction = direction;
								view.moves.add(spawnStep);
								// For a spawn, the recorded path point is the spawn cell itself,
								// not a cell it came from.
								view.path.add(new GridPoint2(view.element.posX, view.element.posY));
								// totalTime gains both the fall and the stagger delay; a 0.3 s
								// fall with dropIndex 2 adds 0.5 s.
								view.totalTime = fallTime + delay + view.totalTime;
								// The spawn cell is marked as visited by this element, so if the
								// element is later moved back into this cell, the visited check
								// stops the refill.
								markVisited(spawned, x, y);
								if (!movingElements.contains(spawned)) {
									movingElements.add(spawned);
								}

								// Setting hasHole ends this pass after one spawn and makes the
								// outer loop rescan from row 0.
								hasHole = true;
								break;
							}
							// A hole with no free source that is not a spawn cell stays empty, and
							// the scan goes on to the next column of the same row.
							continue;
						}
						BoardElement mover = candidate.element;
                        // True here means this element has already entered this cell during the
                        // refill. The labelled break leaves the scan with hasHole still false, so
                        // the refill goes straight to its final timing step instead of moving the
                        // element again.
                        if (markVisited(mover, x, y)) {
                            break scan;
                        }
                        
						CellRef option = candidate.source;
						int oldX = mover.posX;
						int oldY = mover.posY;
						// The grid is updated before the element's own coordinates: the target
						// gets the element and the old cell is cleared, so that emptied cell shows
						// up as a hole on a later pass.
						board.putCell(x, y, mover);
						board.putCell(oldX, oldY, null);
						mover.posX = x;
						mover.posY = y;
						// A portal move slides straight to the new cell. In the first quarter of
						// the duration it shrinks to half size and fades out, it holds for half,
						// and in the last quarter it grows and fades back in, which totals the
						// slide's duration.
						if (option.fromPortal) {
                            ElementView animator = (ElementView) mover.animator;
                            BoardElement e = animator.element;
                            // The duration is computed for a fixed 152-unit vertical span (two
                            // cells) at speed 1200, whatever the real distance between the two
                            // cells.
                            float duration = DistanceUtil.travelTime(76.0F, 0.0F, 76.0F, 152.0F, 1200.0F);
                            MoveToAction moveToAction = Actions.moveTo(e.posX * 76.0F,
                                    e.posY * 76.0F, duration);
                            float i = duration / 4;
                            Action mulActionB = Actions.scaleTo(0.5f, 0.5f, i);
                            mulActionB = Actions
                                    .sequence(Actions.parallel(mulActionB, Actions.alpha(0.0f, i)),
                                            Actions.delay(duration / 2),
                                            Actions.parallel(Actions.scaleTo(1.0f, 1.0f, i),
                                                    Actions.alpha(1.0f, i)));
							ParallelAction action = Actions.parallel(moveToAction, mulActionB);
                            animator.moves.add(action);
                            animator.path.add(new GridPoint2(oldX, oldY));
                            animator.totalTime += duration;
						} else {
                            ElementView animator = (ElementView) mover.animator;
                            BoardElement e = animator.element;
                            // An ordinary move is timed from the old and new pixel positions at
                            // speed 1200.
                            float duration = DistanceUtil.travelTime(oldX * 76.0F, oldY * 76.0F, e.posX * 76.0F, e.posY * 76.0F, 1200.0F);
                            MoveStep moveStep = animator.new MoveStep();
                            moveStep.setPosition(e.posX * 76.0F, e.posY * 76.0F);
                            Direction direction = Direction.bottom;
                            // The direction names where the element heads. In the same column, a
                            // larger old y gives bottom and otherwise top. In the same row, a
                            // larger old x gives left and otherwise right.
                            if (oldX == e.posX) {
                                if (oldY > e.posY) {
                                    direction = Direction.bottom;
                                } else {
                                    direction = Direction.top;
                                }
                            } else if (oldY == e.posY) {
                                if (oldX > e.posX) {
                                    direction = Direction.left;
                                } else {
                                    direction = Direction.right;
                                }
                            } else {
                                // For a one-cell diagonal step, the differences pick the corner.
                                // Old x one greater gives leftBottom when old y is one greater, or
                                // leftTop when it is one smaller. Old x one smaller gives
                                // rightBottom or rightTop in the same way. Any other offset keeps
                                // bottom.
                                int availableCols = oldX - e.posX;
                                if (availableCols == 1) {
                                    availableCols = oldY - e.posY;
                                    if (availableCols == 1) {
                                        direction = Direction.leftBottom;
                                    } else if (availableCols == -1) {
                                        direction = Direction.leftTop;
                                    }
                                } else if (availableCols == -1) {
                                    availableCols = oldY - e.posY;
                                    if (availableCols == 1) {
                                        direction = Direction.rightBottom;
                                    } else if (availableCols == -1) {
                                        direction = Direction.rightTop;
                                    }
                                }
                            }
                            moveStep.direction = direction;
                            
                            // Consecutive steps in the same direction are merged: the last
                            // MoveStep takes the new end point and adds the new step's duration,
                            // so a straight run stays one MoveStep and later one
                            // ProjectileMoveAction. A change of direction, or a last action that
                            // is not a MoveStep such as a portal move, starts a new step.
                            if (animator.moves.size() == 0) {
                                animator.moves.add(moveStep);
                            } else {
                                Action last = animator.moves.get(animator.moves.size() - 1);
                                if (last instanceof MoveStep) {
                                    MoveStep lastMoveStep = (MoveStep) last;
                                    if (lastMoveStep.direction == moveStep.direction) {
                                        lastMoveStep.setDuration(lastMoveStep.getDuration() + moveStep.getDuration());
                                        lastMoveStep.setPosition(moveStep.getX(), moveStep.getY());
                                    } else {
                                        animator.moves.add(moveStep);
                                    }
                                } else {
                                    animator.moves.add(moveStep);
                                }
                            }
                            // The cell the element came from is appended to path;
                            // animateFallingElements reads the last path point to choose the
                            // landing preset.
                            animator.path.add(new GridPoint2(oldX, oldY));
                            animator.totalTime += duration;
						}

						// The contains check keeps each element in movingCells only once, however
						// many moves it makes during this refill.
						if (!movingElements.contains(mover)) {
							movingElements.add(mover);
						}

						hasHole = true;
						break;
					}
				}

			}

			// Once a pass finds nothing to do, delays are normalised and each moving element's
			// totalTime grows by 0.06 s per unit of pendingScore; a normalised delay of 2 adds
			// 0.12 s.
			if (!hasHole) {
				List<BoardElement> elements = board.movingCells;
				if (elements != null && elements.size() > 0) {
					this.normalizeDropDelays();
					for (int index = 0; index < elements.size(); index++) {
						BoardElement element = (BoardElement) elements.get(index);
						ElementView animatorB = (ElementView) element.animator;
						animatorB.totalTime += (float) animatorB.element.pendingScore * 0.06F;
					}
				}
				break;
			}
		}
	}
	
    /**
     * 纠正各个元素滴落动画之间的延迟
     */
    public void normalizeDropDelays(){
        // Reads a raw delay for each moving element from the thirdLabel map at its current cell,
        // with a missing entry meaning 0. It then stores each value minus the smallest one in
        // pendingScore. One tempPoint serves as the lookup key for every element, since a map
        // lookup does not keep its key.
        GridPoint2 tempPoint = new GridPoint2();
        Map<BoardElement, Integer> fixedDropDelays = new HashMap<>();
        int minDropDelay = Integer.MAX_VALUE;
        for (BoardElement fallingCell : board.movingCells) {
            Integer actualDropDelay = (Integer) ((Map) board.resources.thirdLabel).get(tempPoint.set(fallingCell.posX, fallingCell.posY));
            if (actualDropDelay == null) {
                actualDropDelay = 0;
            }
            if (actualDropDelay < minDropDelay) {
                minDropDelay = actualDropDelay;
            }
            fixedDropDelays.put(fallingCell, actualDropDelay);
        }
        for (BoardElement fallingCell : board.movingCells) {
            int fixedDropDelay = fixedDropDelays.get(fallingCell);
            // Example: raw delays 5, 7 and 9 become 0, 2 and 4, so the earliest group starts at
            // once. With no moving cells neither loop runs and the initial minimum is never used.
            int actualDropDelay = fixedDropDelay - minDropDelay;
            // Elements outside the bounds get 0 whatever their raw value.
            if (fallingCell.isOutOfBounds()) {
                actualDropDelay = 0;
            }
            fallingCell.pendingScore = actualDropDelay;
        }
    }
	
	/**
	 * True only for the codes of animal1 through animal7; any other code gives false.
	 */
	public static boolean isAnimalCode(String eachElement) {
        return ElementType.animal1.code.equals(eachElement)
                || ElementType.animal2.code.equals(eachElement)
                || ElementType.animal3.code.equals(eachElement)
                || ElementType.animal4.code.equals(eachElement)
                || ElementType.animal5.code.equals(eachElement)
                || ElementType.animal6.code.equals(eachElement)
                || ElementType.animal7.code.equals(eachElement);
    }
	
	/**
	 * Merges subMax into mainMax, keeping the larger value per key; keys found only in subMax are
	 * copied over. Example: main {a=3} and sub {a=5, b=1} give {a=5, b=1}, while a smaller sub
	 * value leaves the main value as it was.
	 */
	public static void mergeMaxCounts(Map<String, Integer> mainMax, Map<String, Integer> subMax) {
        for (String key : subMax.keySet()) {
            int max = subMax.get(key);
            if (mainMax.containsKey(key)) {
                Integer originalMax = mainMax.get(key);
                if (max < originalMax) {
                    max = originalMax;
                }
            }
            mainMax.put(key, max);
        }
    }
	
	/**
	 * Pairs a free element with the source reference it would move from, so the move can read both
	 * the element and the reference's fromPortal flag.
	 */
	public class Candidate {
        
        public BoardElement element;

        public CellRef source;

        public Candidate(BoardElement element, CellRef source) {
            this.element = element;
            this.source = source;
        }
    }
	
	/**
     * 棋盘元素生成规则
     */
    public class SpawnRule implements Comparable
    {

        /**
         * Sort key: after Collections.sort, lower order values come first.
         */
        public int order;

        public LevelBoard board;

        public SpawnRule(int order, LevelBoard board) {
            this.order = order;
            this.board = board;
        }

        /**
         * Compares by subtracting the order values, which gives ascending order.
         */
        @Override
        public int compareTo(Object other) {
            SpawnRule otherRule = (SpawnRule) other;
            return order - otherRule.order;
        }

        /**
         * Returning null means this rule offers no spawn map, and the caller moves on to the next
         * rule.
         */
        public Map<String, String> buildSpawnMap(GridCell cell) {
            return null;
        }
    }

    /**
     * Builds the spawn map from the level's base element chances, overriding an element's weight
     * with the level's spawnChance properties when their conditions hold and its goal is not yet
     * covered.
     */
    public class SpawnChanceRule extends SpawnRule
    {

        public SpawnChanceRule(int order, LevelBoard board) {
            super(order, board);
        }

        @Override
        public Map<String, String> buildSpawnMap(GridCell cell) {
            // The result has a single key, "elements", holding the code ElementFactory picks from
            // the adjusted chance table; it is returned even when no property applies.
            Map<String, String> attributes = new HashMap<String, String>();
            // Changes are made to a copy of the base chance table, so this method leaves the level
            // data's map untouched.
            Map<String, Integer> elementChance = new HashMap<String, Integer>(this.board.levelData.getElementChance());
            // Up to six chance tables are read; each one is null when its property is missing or
            // its condition fails.
            Map<String, Integer> spawnChance1 = readSpawnChance("spawnChance", cell);
            Map<String, Integer> spawnChance2 = readSpawnChance("spawnChance2", cell);
            Map<String, Integer> spawnChance3 = readSpawnChance("spawnChance3", cell);
            Map<String, Integer> spawnChance4 = readSpawnChance("spawnChance4", cell);
            Map<String, Integer> spawnChance5 = readSpawnChance("spawnChance5", cell);
            Map<String, Integer> spawnChance6 = readSpawnChance("spawnChance6", cell);
            // The tables are merged key by key, keeping the highest chance, so an element listed
            // in several tables gets its largest weight.
            Map<String, Integer> spawnChance = new HashMap<>();
            if (spawnChance1 != null) {
                mergeMaxCounts(spawnChance, spawnChance1);
            }
            if (spawnChance2 != null) {
                mergeMaxCounts(spawnChance, spawnChance2);
            }
            if (spawnChance3 != null) {
                mergeMaxCounts(spawnChance, spawnChance3);
            }
            if (spawnChance4 != null) {
                mergeMaxCounts(spawnChance, spawnChance4);
            }
            if (spawnChance5 != null) {
                mergeMaxCounts(spawnChance, spawnChance5);
            }
            if (spawnChance6 != null) {
                mergeMaxCounts(spawnChance, spawnChance6);
            }
            if (spawnChance.size() > 0) {
                for (String eachElement : spawnChance.keySet()) {
                    boolean canPut = true;
                    String targetType = null;

                    // Collectable codes map to the goal type they count toward: eggs and birds to
                    // chick, diamonds to diamond, animals to toys and buckets to typeBucket. Any
                    // other code is looked up as a goal type directly.
                    Map<String, String> elementTargetType = new HashMap<>();
                    elementTargetType.put(ElementType.egg2.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.egg3.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.egg4.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.birdA.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.birdB.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.birdC.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.birdD.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.birdE.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.birdF.code, TargetType.chick.code);
                    elementTargetType.put(ElementType.diamond.code, TargetType.diamond.code);
                    elementTargetType.put(ElementType.diamond2.code, TargetType.diamond.code);
                    elementTargetType.put(ElementType.diamond3.code, TargetType.diamond.code);
                    elementTargetType.put(ElementType.animal1.code, TargetType.toys.code);
                    elementTargetType.put(ElementType.animal2.code, TargetType.toys.code);
                    elementTargetType.put(ElementType.animal3.code, TargetType.toys.code);
                    elementTargetType.put(ElementType.animal4.code, TargetType.toys.code);
                    elementTargetType.put(ElementType.animal5.code, TargetType.toys.code);
                    elementTargetType.put(ElementType.animal6.code, TargetType.toys.code);
                    elementTargetType.put(ElementType.animal7.code, TargetType.toys.code);
                    elementTargetType.put(ElementType.bucketA.code, TargetType.typeBucket.code);
                    elementTargetType.put(ElementType.bucketB.code, TargetType.typeBucket.code);
                    elementTargetType.put(ElementType.bucketC.code, TargetType.typeBucket.code);
                    elementTargetType.put(ElementType.bucketD.code, TargetType.typeBucket.code);
                    elementTargetType.put(ElementType.bucketE.code, TargetType.typeBucket.code);
                    elementTargetType.put(ElementType.bucketF.code, TargetType.typeBucket.code);

                    targetType = elementTargetType.get(eachElement) != null ? elementTargetType.get(eachElement)
                            : eachElement;

                    // A code with no matching goal is allowed without further checks; a finished
                    // goal blocks it.
                    JudgeSlot target = BoardFiller.this.board.levelData.getPassCondition().getTarget(targetType);
                    if (target != null) {
                        if (!target.isFinished()) {
                            Map<String, Class<?>[]> targetClass = new HashMap<String, Class<?>[]>();
                            targetClass.put(TargetType.chick.code, new Class[] { EggElement.class, BirdElement.class });
                            targetClass.put(TargetType.diamond.code, new Class[] { DiamondElement.class });
                            targetClass.put(TargetType.toys.code, new Class[] { AnimalElement.class });
                            targetClass.put(TargetType.typeBucket.code, new Class[] { Bucket.class });
                            targetClass.put(TargetType.dynamic.code, new Class[] { DynamicElement.class });
                            targetClass.put(TargetType.jumpAnimal.code, new Class[] { Hedgehog.class });
                            targetClass.put(TargetType.compass.code, new Class[] { CompassElement.class });
                            // Goal types with a class list are counted by class and all others by
                            // element code, in both cases within the board bounds plus matching
                            // elements in movingCells.
                            Class<?>[] classes = targetClass.get(target.type);
                            int availableCount = 0;
                            if (classes != null) {
                                for (Class<?> eachClass : classes) {
                                    int visibleCount = countElements(eachClass, true);
                                    int pendingCount = 0;
                                    // Pending elements match only by exact class, so a subclass
                                    // instance in movingCells is not counted here.
                                    for (BoardElement eachElementObject : BoardFiller.this.board.movingCells) {
                                        if (eachElementObject != null) {
                                            if (eachElementObject.getClass().equals(eachClass)) {
                                                pendingCount++;
                                            }
                                        }
                                    }
                                    availableCount += (visibleCount + pendingCount);
                                }
                            } else {
                                LevelBoard outerBoard = BoardFiller.this.board;
                                int minX = outerBoard.minX;
                                int maxX = outerBoard.maxX;
                                int minY = outerBoard.minY;
                                int maxY = outerBoard.maxY;
                                List<BoardElement> list = outerBoard.controller.collectElementsByCode(outerBoard.cells,
                                        eachElement, minX, maxX, minY, maxY);
                                int eachElementVisibleCount = list.size() > 0 ? list.size() : 0;
                                int eachElementPendingCount = 0;
                                for (BoardElement eachElementObject : BoardFiller.this.board.movingCells) {
                                    if (eachElementObject != null) {
                                        if (eachElementObject.elementType.code.equals(eachElement)) {
                                            eachElementPendingCount++;
                                        }
                                    }
                                }
                                availableCount += (eachElementVisibleCount + eachElementPendingCount);
                            }
                            // Spawning is blocked once the elements already present or falling
                            // would complete the goal: with target 10, current 7, 2 visible and 1
                            // falling, 3 + 7 >= 10, so canPut becomes false.
                            if (availableCount + target.current >= target.target) {
                                canPut = false;
                            }
                        } else {
                            canPut = false;
                        }
                    }
                    // For an animal code with a goal, a level with a pointSeeds layer also needs
                    // an animal code in the spawner cell's codes; a cell with no codes blocks it.
                    if (canPut && target != null && isAnimalCode(eachElement)) {
                        if (board.levelData.hasLayerByPrefix("pointSeeds")) {
                            if (cell.codes != null) {
                                boolean fills = false;
                                Iterator<String> iterator = cell.codes.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        break;
                                    }
                                    String cellEachElement = iterator.next();
                                    if (isAnimalCode(cellEachElement)) {
                                        fills = true;
                                        break;
                                    }
                                }
                                if (!fills) {
                                    canPut = false;
                                }
                            } else {
                                canPut = false;
                            }
                        }
                    }
                    // A rabbit with a goal is allowed only while its column, scanned from minY to
                    // maxY - 1, holds more rabbit hats than rabbits; 2 hats and 1 rabbit allow it,
                    // 1 and 1 do not.
                    if (canPut && target != null && ElementType.rabbit.code.equals(eachElement)) {
                        int rabbits = 0;
                        int hats = 0;
                        int x = cell.x;
                        for (int y = BoardFiller.this.board.minY; y < BoardFiller.this.board.maxY; y++) {
                            BoardElement element = LevelBoard.getCell(BoardFiller.this.board.cells, x, y);
                            if (element != null) {
                                if (element.elementType == ElementType.rabbit) {
                                    rabbits++;
                                } else if (element.elementType == ElementType.rabbitHat) {
                                    hats++;
                                }
                            }
                        }
                        if (hats > rabbits) {
                            canPut = true;
                        } else {
                            canPut = false;
                        }
                    }
                    // An allowed element takes its spawnChance weight in place of the base one. A
                    // blocked element is not removed, so it keeps whatever weight the base table
                    // gave it, or none if it had no entry.
                    if (canPut) {
                        elementChance.put(eachElement, spawnChance.get(eachElement));
                    }
                }
            }
            attributes.put("elements", ElementFactory.pickElementType(elementChance).code);
            return attributes;
        }

        /**
         * Reads the chance table stored under spawnChanceKey and, when a spawnChanceKey_condition
         * property exists, keeps it only if the conditions hold for this cell; a missing table
         * gives null.
         */
        public final Map<String, Integer> readSpawnChance(String spawnChanceKey, GridCell cell) {
            Map<String, Integer> spawnChance = null;
            String spawnChanceProp = this.board.levelData.getProperty(spawnChanceKey);
            String spawnChanceCondition = this.board.levelData.getProperty(spawnChanceKey + "_condition");
            if (spawnChanceProp != null) {
                spawnChance = ElementFactory.parseChanceMap(spawnChanceProp);
                if (spawnChanceCondition != null) {
                    // The condition is HTML-unescaped first, so an escaped less-than sign becomes
                    // the "<" that checkSpawnCondition looks for.
                    spawnChanceCondition = StringEscapeUtils.unescapeHtml(spawnChanceCondition);
                    String condition = spawnChanceCondition;
                    String condition2 = null;
                    // Two conditions may be joined by ";", and only the first two parts are read.
                    // Example: "countOfEgg<3;targetColumns=2,4" needs fewer than 3 eggs and a
                    // spawner in column 2 or 4.
                    if (condition.contains(";")) {
                        String[] conditions = condition.split(";");
                        condition = conditions[0];
                        condition2 = conditions[1];
                    }
                    // Both parts must pass; a single condition leaves condition2 null, which
                    // passes.
                    if (!checkSpawnCondition(condition, cell) || !checkSpawnCondition(condition2, cell)) {
                        spawnChance = null;
                    }
                }
            }
            return spawnChance;
        }

        /**
         * Checks one condition, name<count or name=value, against the board: null passes, while an
         * unknown name or a string with neither operator fails.
         */
        public final boolean checkSpawnCondition(String condition, GridCell cell) {
            if (condition == null) {
                return true;
            }
            // The "<" form is used whenever "<" occurs after position 0, even if "=" appears as
            // well.
            int greaterIndex = condition.indexOf("<");
            int equalIndex = condition.indexOf("=");
            if (greaterIndex > 0) {
                String elementName = condition.substring(0, greaterIndex);
                String countStr = condition.substring(greaterIndex + 1);
                // The count is parsed before the name is checked, so a non-numeric count throws
                // NumberFormatException whatever the name.
                int count = Integer.parseInt(countStr);

                if (elementName != null && countStr != null) {
                    // Each name counts one element class within the board bounds: beachball counts
                    // BallElement, pumpkin and egg count EggElement, toy counts AnimalElement,
                    // candyjar BirdElement, doublejar Bucket and piggy DiamondElement. The check
                    // passes only while the count is below the limit, so countOfEgg<3 with 3 eggs
                    // fails.
                    switch (elementName) {
                    case "countofbeachball":
                    case "countOfBeachball":
                        if (countElements(BallElement.class, true) >= count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfPumpkin":
                    case "countOfEgg":
                        if (countElements(EggElement.class, true) >= count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfToy":
                        if (countElements(AnimalElement.class, true) >= count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfCandyjar":
                        if (countElements(BirdElement.class, true) >= count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfDoublejar":
                        if (countElements(Bucket.class, true) >= count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfPiggy":
                        if (countElements(DiamondElement.class, true) >= count) {
                            return false;
                        } else {
                            break;
                        }
                    default:
                        return false;
                    }

                } else {
                    return false;
                }
            } else if (equalIndex > 0) {
                String elementName = condition.substring(0, equalIndex);
                String countStr = condition.substring(equalIndex + 1);
                if (elementName != null && countStr != null) {
                    switch (elementName) {
                    case "countofbeachball":
                    case "countOfBeachball":
                        int count = Integer.parseInt(countStr);
                        if (countElements(BallElement.class, true) != count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfPumpkin":
                    case "countOfEgg":
                        count = Integer.parseInt(countStr);
                        if (countElements(EggElement.class, true) != count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfToy":
                        count = Integer.parseInt(countStr);
                        if (countElements(AnimalElement.class, true) != count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfCandyjar":
                        count = Integer.parseInt(countStr);
                        if (countElements(BirdElement.class, true) != count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfDoublejar":
                        count = Integer.parseInt(countStr);
                        if (countElements(Bucket.class, true) != count) {
                            return false;
                        } else {
                            break;
                        }
                    case "countOfPiggy":
                        count = Integer.parseInt(countStr);
                        if (countElements(DiamondElement.class, true) != count) {
                            return false;
                        } else {
                            break;
                        }
                    // targetColumns takes one column or a comma-separated list and passes only
                    // when the spawner cell's x is listed; targetColumns=2,4 fails at x 3.
                    case "targetColumns":
                        List<Integer> availableCols = new ArrayList<Integer>();
                        String[] cols = new String[] { countStr };
                        if (countStr.contains(",")) {
                            cols = countStr.split(",");
                        }
                        for (String eachStr : cols) {
                            availableCols.add(Integer.parseInt(eachStr));
                        }
                        if (!availableCols.contains(cell.x)) {
                            return false;
                        } else {
                            break;
                        }
                    default:
                        return false;
                    }

                } else {
                    return false;
                }
            } else {
                // No operator was found after position 0, so the condition fails.
                return false;
            }
            return true;
        }
    }
}
