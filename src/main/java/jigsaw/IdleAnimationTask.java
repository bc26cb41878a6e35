/*
 * Runnable that starts the spine's "idle" animation looping; JigsawPiece runs it at once or as the
 * spine's load callback.
 */
package jigsaw;

/**
 * spine加载完成后播放待机动画
 */
public class IdleAnimationTask implements Runnable {

    public final LazyLoadSpine spine;

    public IdleAnimationTask(JigsawPiece jigsawPiece, LazyLoadSpine spine) {
        this.spine = spine;
    }

    @Override
    public void run() {
        spine.setAnimation("idle", true);
    }

}
