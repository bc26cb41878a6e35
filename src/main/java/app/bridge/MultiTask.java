/*
 * Adapts many small roles into one class. Each constructor sets kind and fills primary and
 * secondary with the objects for that role, and the methods later cast those fields back. The game
 * roles are these: the win-streak and weekend logic through the shared kind-0 instance, the UI
 * binders of kinds 1 to 5 that fill their fields in bindActors, and clearBoard, which updates
 * every cell, links multi-cell elements into blocks and numbers connected tiles. The remaining
 * kinds forward ad, measurement, consent, billing, media-parsing and extension calls to the stored
 * objects. They also run a callable on the shared executor and hold a cross-process file lock from
 * acquireFileLock until releaseLock.
 */
package app.bridge;

import app.util.LogUtil;
import app.util.MiscUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.ads.ActiveViewListener;
import app.analytics.Handler;
import app.cache.CacheSource;
import app.dispatch.AppContextHolder;
import app.image.ImageLoader;
import app.image.LoaderConfig;
import app.inject.ClockSupplier;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.MatchFinder;
import app.level.result.GameScreen2;
import app.ui.DisableableButton;
import app.ui.SpineActor;
import app.ui.views.PanelBinder;

import autoplay.AutoPlay;

import game.element.BaseTileE;
import game.element.BarrierElement3;
import game.element.BigAnimal;
import game.element.BirdNestElement;
import game.element.BossElement2;
import game.element.CokeMachine;
import game.element.DelegatingElement;
import game.element.FruitElement;
import game.element.GroupTile;
import game.element.HardFruitsElement;
import game.element.LifebuoyElement;
import game.element.MagicHatElement;
import game.element.Statue;
import game.element.UnionJarElement;

import cn.lorrolix.match3.core.enums.MagicType;

import com.android.billingclient.api.a0_2;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.facebook.internal.x_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.o9_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzaah;
import com.google.android.gms.internal.ads.zzaao;
import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzajg;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzajp;
import com.google.android.gms.internal.ads.zzajt;
import com.google.android.gms.internal.ads.zzalr;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzboz;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdiy;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzery;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzfc;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgy;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One class serving many unrelated roles, chosen by kind; primary and secondary hold different
 * types per kind, so every method casts them and is only valid for the kinds whose constructor
 * stored those types. Calling a method on the wrong kind fails with ClassCastException.
 */
public class MultiTask implements ClockSupplier, ActiveViewListener, zzajg, zzcan, MediationAdLoadCallback, zzery, zzfvn, zzbed, zzay, Handler, zzgy {
    /**
     * Set once by each constructor and never reassigned. zzb(Object), zza(Throwable) and
     * bindActors branch on it.
     */
    public final int kind;
    /**
     * Its type depends on kind: for example a SimpleDateFormat for kind 0, a CountDownLatch for
     * kind 10, an AtomicBoolean flag for kind 13 and a FileLock for kind 27.
     */
    public Object primary;
    /**
     * Also typed by kind: for example the settings Preferences for kind 0, the Context for kind 9,
     * the extension for kind 13 and the FileChannel for kind 27.
     */
    public Object secondary;
    /** Kind 2: the "new" badge image and the spine actor (the same actors as secondary and primary). */
    public Object newImage;
    public Object spine;

    /**
     * Holds the shared kind-0 instance once getInstance has created it.
     */
    public static MultiTask instance;

    /**
     * Lazily creates a kind-0 instance, whose default branch stores the date format and the
     * settings preferences that the win-streak methods read.
     */
    public static synchronized MultiTask getInstance() {
        // The method is synchronized on the class, so two first callers cannot each create an
        // instance, and every later call returns the same object.
        if (instance == null) {
            instance = new MultiTask(0);
        }

        return instance;
    }

    /**
     * The default branch calls UserData.getInstance() while constructing, so kind 0 (and the first
     * getInstance call) needs UserData to be usable at that moment.
     */
    public MultiTask(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // UI binders get their actors later through bindActors
                break;
            default:
                // Kinds other than 1 to 5 that use this constructor get the date format and the
                // settings preferences; the win-streak methods cast secondary to Preferences and
                // rely on this.
                this.primary = new SimpleDateFormat("yyyyMMdd");
                this.secondary = UserData.getInstance().settingsPrefs;
        }
    }

    /**
     * Kind 13: createExtractor looks up a constructor through the extension in secondary and
     * records a missing class in the flag in primary.
     */
    public MultiTask(zzaah extension) {
        this.kind = 13;
        this.secondary = extension;
        // The flag starts false and is set once the extension class is found missing, so later
        // calls skip the lookup.
        this.primary = new AtomicBoolean(false);
    }

    /**
     * Kind 14: zza(zzfd) adds new stream readers to the e map of the reader in primary and counts
     * them in its k field.
     */
    public MultiTask(zzajp reader) {
        this.kind = 14;
        this.primary = reader;
        // Four-byte scratch buffer reused for each four-byte program entry read in zza(zzfd).
        this.secondary = new zzfc(new byte[4], 4);
    }

    public MultiTask(String name, zzalr value) {
        this.kind = 15;
        this.secondary = name;
        this.primary = value;
    }

    /**
     * Kind 16: zza() uses both objects.
     */
    public MultiTask(zzcal future, zzbme engine) {
        this.kind = 16;
        this.secondary = future;
        this.primary = engine;
    }

    /**
     * Kind 17: onSuccess and onFailure report to the callback in secondary, and a successful load
     * wraps the adapter in primary.
     */
    public MultiTask(zzbpj callback, zzboe adapter) {
        this.kind = 17;
        this.secondary = callback;
        this.primary = adapter;
    }

    /**
     * Kind 18: primary starts null and must be filled through zza(zzern) before zzb_3 builds the
     * result.
     */
    public MultiTask(q9_2 component) {
        this.kind = 18;
        this.secondary = component;
    }

    /**
     * Kind 19: both callbacks call zzcrt.a on the loader first and then pass the outcome to the
     * wrapped callback.
     */
    public MultiTask(zzcrt loader, zzfvn callback) {
        this.kind = 19;
        this.primary = loader;
        this.secondary = callback;
    }

    /**
     * Kind 20: zza_3, zzb, zzc and zzd forward to the ad view, and zzc passes the container to its
     * onClick.
     */
    public MultiTask(zzdiy adView, ViewGroup container) {
        this.kind = 20;
        this.secondary = adView;
        this.primary = container;
    }

    /**
     * Kind 21: on success the result's zzau receives the name and the handler, and failures are
     * ignored.
     */
    public MultiTask(String name, zzbii handler) {
        this.kind = 21;
        this.secondary = name;
        this.primary = handler;
    }

    /**
     * Kind 22: on success zzf runs on the result and then the tracker's f field gets the name
     * through zzk; failures are ignored.
     */
    public MultiTask(zzdtt tracker, String name) {
        this.kind = 22;
        this.primary = tracker;
        this.secondary = name;
    }

    /**
     * Kind 23 is also the default branch of both callbacks, so any kind without its own case
     * reaches the zzfdu cast.
     */
    public MultiTask(zzfdu task, zzfdi request) {
        this.kind = 23;
        this.primary = task;
        this.secondary = request;
    }

    /**
     * Kind 24: as with kind 18, primary is filled by zza(zzbs) before zzb_4 builds the
     * PanelBinder.
     */
    public MultiTask(com.google.android.gms.internal.consent_sdk.f_2 component) {
        this.kind = 24;
        this.secondary = component;
    }

    /**
     * Kind 25: createRequest makes a request through the template's zza and sets the value on it
     * under the stored name.
     */
    public MultiTask(zzg template, String name) {
        this.kind = 25;
        this.secondary = template;
        this.primary = name;
    }

    /**
     * Kind 26: interceptEvent forwards events to the interceptor and reports failures through the
     * service.
     */
    public MultiTask(AppMeasurementDynamiteService service, zzci interceptor) {
        this.kind = 26;
        this.primary = service;
        this.secondary = interceptor;
    }

    /**
     * Kind 27 is made by acquireFileLock with the lock already held on the channel; releaseLock
     * frees both.
     */
    public MultiTask(FileChannel channel, FileLock lock) {
        this.kind = 27;
        this.secondary = channel;
        this.primary = lock;
    }

    public MultiTask(CacheSource cacheSource) {
        this.kind = 28;
        // Synchronized so the map can be shared across threads without extra locking.
        this.primary = Collections.synchronizedMap(new HashMap());
        this.secondary = cacheSource;
    }

    /**
     * Kind 9: unregisterReceiver later reads the a0_2 from primary and the Context from secondary.
     */
    public MultiTask(Context context, com.android.billingclient.api.q_2 listener, com.android.billingclient.api.c_2 callback, DataHolder2 holder) {
        this.kind = 9;
        this.secondary = context;
        // The receiver is built with this instance, so it must be created after secondary is set.
        this.primary = new a0_2(this, listener, callback, holder);
    }

    public MultiTask(BoardElement element, MagicType magicType) {
        this.kind = 6;
        this.secondary = element;
        this.primary = magicType;
    }

    /**
     * Kind 11: get() asks both suppliers again on each call, so every call returns a new
     * ImageLoader.
     */
    public MultiTask(ClockSupplier contextSupplier, ClockSupplier configSupplier) {
        this.kind = 11;
        this.secondary = contextSupplier;
        this.primary = configSupplier;
    }

    /**
     * Kind 10: the work starts during construction and secondary stays null.
     */
    public MultiTask(Callable<?> callable) {
        this.kind = 10;
        // The latch is created before the task is submitted so awaitLatch always has a latch to
        // wait on.
        this.primary = new CountDownLatch(1);
        AppContextHolder holder = AppContextHolder.INSTANCE;
        // The task runs on the shared executor; awaitLatch blocks on the latch stored in primary.
        AppContextHolder.getExecutor().execute(new FutureTask(new x_2(this, (Callable)callable)));
    }

    /**
     * Kind 12: getAuthToken sends the name and the bundle over the binder.
     */
    public MultiTask(String name, Bundle bundle) {
        this.kind = 12;
        this.secondary = name;
        this.primary = bundle;
    }

    /**
     * Kind 7 keeps the gameData reference read at construction, so a later reassignment of
     * screen.gameData is not seen here.
     */
    public MultiTask(GameScreen2 screen) {
        this.kind = 7;
        this.secondary = screen;
        // Reads gameData from the screen, so a null screen throws here.
        this.primary = screen.gameData;
    }

    /**
     * Steps run in this order: every cell updates first, then multi-cell elements are grouped,
     * then connected tiles get ids, and the controller refreshes last so it sees the new links.
     */
    public void clearBoard() {
        int x;
        // Assumes primary holds a LevelBoard; x walks rows and y walks columns, matching
        // getCellAt(column, row).
        for(x = 0; x < ((LevelBoard)this.primary).height; ++x) {
            for(int y = 0; y < ((LevelBoard)this.primary).width; ++y) {
                BoardElement cell = ((LevelBoard)this.primary).getCellAt(y, x);
                if (cell != null) {
                    cell.update();
                }
            }
        }

        // Each call gathers its own list of cells of exactly one class, so a block is never made
        // from cells of two different types.
        this.matchSquares(FruitElement.class);
        this.matchSquares(HardFruitsElement.class);
        this.matchSquares(LifebuoyElement.class);
        this.matchSquares(Statue.class);
        this.matchSquares(BigAnimal.class);
        this.matchSquares(BirdNestElement.class);
        this.matchSquares(BossElement2.class);
        this.matchSquares(BaseTileE.class);
        this.matchSquares(MagicHatElement.class);
        // CokeMachine is the only type that uses the 3x2 block shape.
        this.matchRects(CokeMachine.class);
        // These tile types get group numbers from connectivity rather than from a fixed block
        // shape.
        this.assignGroupIds(BarrierElement3.class);
        this.assignGroupIds(UnionJarElement.class);
        ((LevelBoard)this.primary).controller.updateMatchGroups();
    }

    // Links every 2x2 block of the given type to its top-left element.
    public void matchSquares(Class<? extends DelegatingElement> type) {
        LevelBoard board = (LevelBoard)this.primary;
        // Only elements whose class equals the type exactly are grouped; subclasses fail the
        // getClass check below.
        List elements = board.controller.collectElementsOfClass(board.cells, type, 0, board.width, 0, board.height);

        // Each pass groups at most one block and then rescans, because the iterator stops at the
        // break. The loop ends once the list is empty or a pass finds no block.
        while(true) {
            // The cast requires collectElementsOfClass to return an ArrayList.
            ArrayList remaining = (ArrayList)elements;
            if (remaining.isEmpty()) {
                return;
            }

            // Holds the cells of the single block found in this pass, so it is either empty or
            // holds exactly four cells.
            ArrayList grouped = new ArrayList();
            Iterator iterator = remaining.iterator();

            while(iterator.hasNext()) {
                BoardElement element = (BoardElement)iterator.next();
                // The neighbour lookups can reach past the board edge, for example posX - 1 at
                // column 0. Only a null result is treated as no cell.
                BoardElement right = ((LevelBoard)this.primary).getCellAt(element.posX + 1, element.posY);
                BoardElement down = ((LevelBoard)this.primary).getCellAt(element.posX, element.posY + 1);
                BoardElement downRight = ((LevelBoard)this.primary).getCellAt(element.posX + 1, element.posY + 1);
                BoardElement left = ((LevelBoard)this.primary).getCellAt(element.posX - 1, element.posY);
                BoardElement up = ((LevelBoard)this.primary).getCellAt(element.posX, element.posY - 1);
                // A cell is a top-left corner only when its right, lower and diagonal cells are
                // still ungrouped cells of the type, and no ungrouped cell of the type sits to its
                // left or above. Any other layout does not match.
                if (right == null || !right.getClass().equals(type) || !remaining.contains(right)
                        || down == null || !down.getClass().equals(type) || !remaining.contains(down)
                        || downRight == null || !downRight.getClass().equals(type) || !remaining.contains(downRight)
                        || left != null && remaining.contains(left)
                        || up != null && remaining.contains(up)) {
                    continue;
                }

                // Example: eight cells filling columns 0 to 3 of rows 0 and 1 give two blocks.
                // (0,0) is the only anchor at first, because (1,0), (2,0) and (3,0) each have an
                // ungrouped cell on their left. Once the first four cells are removed, (2,0)
                // qualifies. A 3x3 region gives one block at (0,0), and its other five cells stay
                // ungrouped.
                DelegatingElement anchor = (DelegatingElement)element;
                // The anchor is marked active and the other three cells point to it through
                // wrapped.
                anchor.isActive = true;
                ((DelegatingElement)right).wrapped = anchor;
                ((DelegatingElement)down).wrapped = anchor;
                ((DelegatingElement)downRight).wrapped = anchor;
                Array children = new Array();
                children.add(right);
                children.add(down);
                children.add(downRight);
                anchor.children = children;
                grouped.add(element);
                grouped.add(right);
                grouped.add(down);
                grouped.add(downRight);
                // Stops after one block because removeAll below changes the list the iterator
                // walks.
                break;
            }

            // If no block is found in a pass, no later pass can find one either, so the scan ends
            // and the remaining cells stay ungrouped.
            if (grouped.size() > 0) {
                remaining.removeAll(grouped);
            } else {
                return;
            }
        }
    }

    // Links every 3x2 block of the given type to its top-left element.
    public void matchRects(Class<? extends DelegatingElement> type) {
        LevelBoard board = (LevelBoard)this.primary;
        // Same scan as matchSquares, for blocks three cells wide and two cells high.
        List elements = board.controller.collectElementsOfClass(board.cells, type, 0, board.width, 0, board.height);

        while(true) {
            ArrayList remaining = (ArrayList)elements;
            if (remaining.isEmpty()) {
                return;
            }

            // Holds the one block found in this pass, so it is either empty or holds exactly six
            // cells.
            ArrayList grouped = new ArrayList();
            Iterator iterator = remaining.iterator();

            while(iterator.hasNext()) {
                BoardElement element = (BoardElement)iterator.next();
                BoardElement right = ((LevelBoard)this.primary).getCellAt(element.posX + 1, element.posY);
                BoardElement farRight = ((LevelBoard)this.primary).getCellAt(element.posX + 2, element.posY);
                BoardElement down = ((LevelBoard)this.primary).getCellAt(element.posX, element.posY + 1);
                BoardElement downRight = ((LevelBoard)this.primary).getCellAt(element.posX + 1, element.posY + 1);
                BoardElement downFarRight = ((LevelBoard)this.primary).getCellAt(element.posX + 2, element.posY + 1);
                BoardElement left = ((LevelBoard)this.primary).getCellAt(element.posX - 1, element.posY);
                BoardElement up = ((LevelBoard)this.primary).getCellAt(element.posX, element.posY - 1);
                // All five other cells of the 3x2 block must be ungrouped cells of the exact type,
                // and the cells to the left and above must not be ungrouped cells of the type.
                if (right == null || !right.getClass().equals(type) || !remaining.contains(right)
                        || down == null || !down.getClass().equals(type) || !remaining.contains(down)
                        || downRight == null || !downRight.getClass().equals(type) || !remaining.contains(downRight)
                        || farRight == null || !farRight.getClass().equals(type) || !remaining.contains(farRight)
                        || downFarRight == null || !downFarRight.getClass().equals(type) || !remaining.contains(downFarRight)
                        || left != null && remaining.contains(left)
                        || up != null && remaining.contains(up)) {
                    continue;
                }

                // Example: a region 3 wide and 2 high at columns 0 to 2 gives one block anchored
                // at (0,0). A region 4 wide gives the same block and leaves column 3 ungrouped,
                // because (3,0) has no cell to its right.
                DelegatingElement anchor = (DelegatingElement)element;
                anchor.isActive = true;
                ((DelegatingElement)right).wrapped = anchor;
                ((DelegatingElement)down).wrapped = anchor;
                ((DelegatingElement)downRight).wrapped = anchor;
                ((DelegatingElement)farRight).wrapped = anchor;
                ((DelegatingElement)downFarRight).wrapped = anchor;
                Array children = new Array();
                children.add(right);
                children.add(down);
                children.add(downRight);
                children.add(farRight);
                children.add(downFarRight);
                anchor.children = children;
                grouped.add(element);
                grouped.add(right);
                grouped.add(down);
                grouped.add(downRight);
                grouped.add(farRight);
                grouped.add(downFarRight);
                break;
            }

            // If no block is found in a pass, no later pass can find one either, so the scan ends
            // and the remaining cells stay ungrouped.
            if (grouped.size() > 0) {
                remaining.removeAll(grouped);
            } else {
                return;
            }
        }
    }

    // Numbers each connected group of the given type, starting at 1.
    public void assignGroupIds(Class<? extends GroupTile> type) {
        MatchFinder controller = ((LevelBoard)this.primary).controller;
        // visited stops a cell that is already in a group from seeding another one. groups keeps
        // the groups in the order their first cell is met.
        HashSet visited = new HashSet();
        ArrayList groups = new ArrayList();

        // Rows are scanned top to bottom and each row left to right, so group 1 is the group
        // containing the first matching cell in that order.
        for(int y = 0; y < controller.board.height; ++y) {
            for(int x = 0; x < controller.board.width; ++x) {
                BoardElement element = controller.board.getCellAt(x, y);
                // Only cells whose class equals type exactly can seed a group.
                if (element != null && element.getClass().equals(type) && !visited.contains(element)) {
                    visited.add(element);
                    List group = null;
                    Iterator iterator = groups.iterator();

                    while(iterator.hasNext()) {
                        List candidate = (List)iterator.next();
                        if (candidate.contains(element)) {
                            group = candidate;
                            break;
                        }
                    }

                    if (group == null) {
                        group = new ArrayList();
                        group.add(element);
                        // Fills the group with cells connected to this one, passing the element's
                        // comboCount.
                        controller.collectConnected(group, element, type, element.comboCount);
                        groups.add(group);
                        // Marks the whole group as visited, so later cells of the same group start
                        // no new group.
                        visited.addAll(group);
                    }
                }
            }
        }

        if (groups.size() > 0) {
            // index + 1 is added before the string concatenation, so index 0 gives "1" and index 2
            // gives "3". The ids follow the order in which the groups were found.
            for(int index = 0; index < groups.size(); ++index) {
                List group = (List)groups.get(index);
                Iterator iterator = group.iterator();

                while(iterator.hasNext()) {
                    BoardElement member = (BoardElement)iterator.next();
                    ((GroupTile)member).groupId = index + 1 + "";
                }
            }
        }
    }

    /**
     * Only the level count is reset; the stored last-win time is not touched.
     */
    public void clearWinStreakLevels2() {
        LogUtil.debug("clearWinStreakLevels()");
        this.setWinStreakLevels(0);
    }

    public String getResetCountdown() {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Calendar counts Sunday as 1, so day runs from 0 for Sunday to 6 for Saturday.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (day < 0) {
            day = 0;
        }

        // A countdown is only shown from Friday to Sunday; other days give an empty string.
        if (day != 0 && day != 5 && day != 6) {
            return "";
        } else {
            // From here the end is placed on the coming Sunday, or on today when today is Sunday.
            Calendar end = Calendar.getInstance();
            if (day == 0) {
                end.setTimeInMillis(System.currentTimeMillis());
            } else if (day == 5) {
                // Friday adds two days (172800000 ms) and Saturday adds one day (86400000 ms), so
                // the end falls on Sunday at 23:59:59 local time.
                end.setTimeInMillis(System.currentTimeMillis() + 172800000L);
            } else if (day == 6) {
                end.setTimeInMillis(System.currentTimeMillis() + 86400000L);
            }

            // Example: on Friday at 18:00 the end becomes Sunday at 23:59:59, so 53 h 59 min 59 s
            // remain before formatting. The milliseconds are left as they were in the current
            // time.
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            Date endTime = end.getTime();
            Date current = new Date();
            long remaining = endTime.getTime() - current.getTime();
            // Gives an empty string once the end has passed.
            return remaining > 0L ? MiscUtils.formatDuration(remaining) : "";
        }
    }

    /**
     * Reading the streak can also write it, because both the no-win case and the expired case
     * store 0 before returning.
     */
    public int getWinStreakLevels() {
        // A stored time of 0 means there has been no win yet; the streak is reset and 0 is
        // returned.
        long lastWinTime = MiscUtils.getLong((Preferences)this.secondary, "winStreakLastWinTime", 0L);
        if (lastWinTime == 0L) {
            this.setWinStreakLevels(0);
            return 0;
        } else if (System.currentTimeMillis() - lastWinTime >= 259200000L) {
            // 259200000 ms is three days. A last win exactly three days old already resets the
            // streak; for example, a win at time t read at t + 259200000 returns 0.
            this.setWinStreakLevels(0);
            return 0;
        } else {
            // Within three days of the last win, the stored count is returned, or 0 when none is
            // stored.
            return MiscUtils.getInt((Preferences)this.secondary, "winStreakLevels", 0);
        }
    }

    /**
     * Kinds 1 to 5 must call this before anything reads their actors. A cast throws
     * ClassCastException when the actor found under a name has another type.
     */
    public void bindActors(Group group) {
        switch(this.kind) {
            case 1:
                // Kinds 1 to 4 each look up their own named actors; every other kind falls back to
                // numLabel and img. A missing name stores null.
                this.secondary = (Group)group.findActor("reminderGroup");
                this.primary = (SpineActor)group.findActor("bee");
                break;
            case 2:
                this.secondary = (Image)group.findActor("new");
                this.primary = (SpineActor)group.findActor("spine");
                // MoreGamesButton reads these two under their own names.
                this.newImage = this.secondary;
                this.spine = this.primary;
                break;
            case 3:
                this.secondary = (Image)group.findActor("close");
                this.primary = (DisableableButton)group.findActor("confirm");
                break;
            case 4:
                this.secondary = (Image)group.findActor("bg");
                this.primary = (Image)group.findActor("img");
                break;
            default:
                this.secondary = (Label)group.findActor("numLabel");
                this.primary = (Image)group.findActor("img");
        }

    }

    public boolean isWeekend() {
        // AutoPlay always counts as a weekday, so automated runs do not see weekend behaviour.
        if (AutoPlay.flag) {
            return false;
        } else {
            Date now = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (day < 0) {
                day = 0;
            }

            // Friday, Saturday and Sunday count as the weekend, the same days on which
            // getResetCountdown shows a countdown.
            return day == 0 || day == 5 || day == 6;
        }
    }

    /**
     * getPassLevel returns an Integer that is unboxed, so a null pass level throws
     * NullPointerException.
     */
    public boolean hasReachedLevel15() {
        // True from level 15 upward; this reads the current user on each call.
        return UserData.getInstance().loadCurrentUser().user.getPassLevel().intValue() >= 15;
    }

    /**
     * Only the winStreakLevels key is written here.
     */
    public void setWinStreakLevels(int levels) {
        // The last argument is passed as true to putInt.
        MiscUtils.putInt((Preferences)this.secondary, "winStreakLevels", levels, true);
    }

    /**
     * A found constructor is kept only in a local variable, so the lookup runs again on every call
     * until the missing-class flag is set.
     */
    public zzaao createExtractor(Object... args) {
        Constructor constructor = null;
        // The flag object also serves as the lock, so every caller of this instance synchronizes
        // on the same object.
        AtomicBoolean lock = (AtomicBoolean)this.primary;
        synchronized(lock) {
            // The constructor is looked up under the lock so only one thread sets the
            // missing-class flag. Once the flag is set, every call returns null without trying
            // again.
            if (!((AtomicBoolean)this.primary).get()) {
                try {
                    constructor = ((zzaah)this.secondary).zza();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean)this.primary).set(true);
                } catch (Exception e) {
                    // Any failure other than a missing class is thrown to the caller as a
                    // RuntimeException.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }

        // Gives null when the extension class is absent.
        if (constructor == null) {
            return null;
        } else {
            try {
                // args go straight to the constructor, so their number and types must match it.
                // Any mismatch or failure inside the constructor surfaces as an
                // IllegalStateException.
                zzaao extractor = (zzaao)constructor.newInstance(args);
                return extractor;
            } catch (Exception e) {
                throw new IllegalStateException("Unexpected error creating extractor", e);
            }
        }
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void zzb(zzfl event, zzaar eventListener, zzajt listenerId) {
    }

    @Override
    public zzg createRequest(zzap value) {
        zzg request = ((zzg)this.secondary).zza();
        request.zzf((String)this.primary, value);
        return request;
    }

    @Override
    public void interceptEvent(String name, String type, Bundle bundle, long elapsedTime) {
        // A RemoteException from the interceptor is never rethrown. It is logged only when the
        // service's c field is set, and otherwise dropped.
        try {
            zzci interceptor = (zzci)this.secondary;
            interceptor.zze(name, type, bundle, elapsedTime);
        } catch (RemoteException e) {
            zzfy measurement = ((AppMeasurementDynamiteService)this.primary).c;
            if (measurement != null) {
                measurement.zzay().zzk().zzb("Event interceptor threw exception", e);
            }
        }

    }

    /**
     * Unregisters only while d marks the receiver as registered, then clears d, so a second call
     * only logs.
     */
    public void unregisterReceiver() {
        a0_2 receiver = (a0_2)this.primary;
        Context context = (Context)this.secondary;
        if (receiver.d) {
            context.unregisterReceiver((a0_2)receiver.e.primary);
            receiver.d = false;
        } else {
            zzb.zzj("BillingBroadcastManager", "Receiver is not registered.");
        }

    }

    @Override
    public Object getAuthToken(IBinder binder) throws RemoteException, GoogleAuthException, IOException {
        // Only a result with booleanResult true counts as success; otherwise the Error string is
        // thrown as a GoogleAuthException.
        Bundle result = zze.zzb(binder).zzd((String)this.secondary, (Bundle)this.primary);
        zzl.d(result);
        String error = result.getString("Error");
        if (result.getBoolean("booleanResult")) {
            // Success returns null rather than a token, so a caller learns of success only from
            // the absence of an exception.
            return null;
        } else {
            throw new GoogleAuthException(error);
        }
    }

    @Override
    public zzerz zzb_3() {
        // Checks that component was set through zza(zzern) before the builder is built.
        zzgvw.zzc((zzern)this.primary, zzern.class);
        return new o9_2((q9_2)this.secondary, (zzern)this.primary, null);
    }

    @Override
    public JSONObject zza_3() {
        return ((zzdiy)this.secondary).zzo();
    }

    @Override
    public JSONObject zzb() {
        return ((zzdiy)this.secondary).zzp();
    }

    /**
     * The future is failed with zzbmn before zzb runs on the engine.
     */
    @Override
    public void zza() {
        ((zzcal)this.secondary).zze(new zzbmn("Unable to obtain a JavascriptEngine."));
        ((zzbme)this.primary).zzb();
    }

    @Override
    public void zzc() {
        zzdiy adView = (zzdiy)this.secondary;
        // The keys are checked in zzdhy.zza's order, and the first key with a non-null asset ends
        // the search.
        List keys = zzdhy.zza;
        Map assets = adView.zzm();
        if (assets != null) {
            Iterator iterator = keys.iterator();

            String key;
            Object asset;
            do {
                // onClick runs once, and only when at least one listed key has an asset; with no
                // assets map or no such key, nothing happens.
                if (!iterator.hasNext()) {
                    return;
                }

                key = (String)iterator.next();
                asset = assets.get(key);
            } while(asset == null);

            ((zzdiy)this.secondary).onClick((ViewGroup)this.primary);
        }
    }

    /**
     * A null view is passed to onTouch, and only the motion event is forwarded.
     */
    @Override
    public void zzd(MotionEvent motionEvent) {
        ((zzdiy)this.secondary).onTouch(null, motionEvent);
    }

    @Override
    public Object get() {
        Context context = (Context)((ClockSupplier)this.secondary).get();
        Object config = ((ClockSupplier)this.primary).get();
        return new ImageLoader(context, (LoaderConfig)config);
    }

    @Override
    public void zzb(Object result) {
        // Kinds 19, 21 and 22 are handled here; any other kind is treated as 23.
        switch(this.kind) {
            case 19:
                zzcrf loaded = (zzcrf)result;
                // zzcrt.a runs on the loader before the result goes on, the same order as in
                // zza(Throwable).
                zzcrt.a((zzcrt)this.primary);
                ((zzfvn)this.secondary).zzb(loaded);
                return;
            case 21:
                ((zzcfb)result).zzau((String)this.secondary, (zzbii)this.primary);
                return;
            case 22:
                ((zzdsn)result).zzf();
                zzdtt tracker = (zzdtt)this.primary;
                tracker.f.zzk((String)this.secondary);
                return;
        }

        // Fallback for kind 23: the task's result is passed on with the stored request.
        zzfdu task = (zzfdu)this.primary;
        task.f.c.zzd((zzfdi)this.secondary);
    }

    @Override
    public void zza(Throwable error) {
        // Kinds 21 and 22 ignore failures; every kind other than 19, 21 and 22 is treated as 23.
        switch(this.kind) {
            case 19:
                zzcrt.a((zzcrt)this.primary);
                ((zzfvn)this.secondary).zza(error);
                break;
            case 21:
            case 22:
                break;
            default:
                zzfdu task = (zzfdu)this.primary;
                task.f.c.zzb((zzfdi)this.secondary, error);
        }

    }

    /**
     * The wait has no timeout, so if nothing counts the latch down, the caller stays blocked until
     * it is interrupted.
     */
    public void awaitLatch() {
        CountDownLatch latch = (CountDownLatch)this.primary;
        // Only kind 10 stores a latch here; any other kind fails the cast above before this check.
        if (latch == null) {
            return;
        }

        // If the thread is interrupted, the wait ends early and the interrupt is swallowed.
        try {
            ((CountDownLatch)this.primary).await();
        } catch (InterruptedException e) {
        }

    }

    @Override
    public void zza(zzfd section) {
        // Parses only the first section, and only when its flag bit 128 is set; otherwise the
        // section is ignored.
        if (section.zzk() != 0) {
        } else {
            if ((section.zzk() & 128) == 0) {
            } else {
                section.zzG(6);
                // Each program entry takes four bytes.
                int programCount = section.zza() / 4;

                // Example: a section.zza() of 12 gives three entries. Integer division drops a
                // remainder smaller than four bytes, so 14 also gives three.
                for(int index = 0; index < programCount; ++index) {
                    section.zzA((zzfc)this.secondary, 4);
                    // The 16-bit program number, the 3 skipped bits and the 13-bit field together
                    // fill the four bytes just read into the scratch buffer.
                    int programNumber = ((zzfc)this.secondary).zzd(16);
                    ((zzfc)this.secondary).zzl(3);
                    // Program number 0 holds no stream id, so its 13 bits are skipped.
                    if (programNumber == 0) {
                        ((zzfc)this.secondary).zzl(13);
                    } else {
                        int pid = ((zzfc)this.secondary).zzd(13);
                        // A reader is added only for new ids, so an id listed twice counts once in
                        // k.
                        if (((zzajp)this.primary).e.get(pid) == null) {
                            zzajp reader = (zzajp)this.primary;
                            reader.e.put(pid, new zzajh(new b2_2(reader, pid)));
                            reader = (zzajp)this.primary;
                            ++reader.k;
                        }
                    }
                }

                ((zzajp)this.primary).e.remove(0);
            }
        }
    }

    @Override
    public zzaz zzb_4() {
        // Checks that consentInfo was set through zza(zzbs) before the binder is built.
        zzdq.zzb((zzbs)this.primary, zzbs.class);
        return new PanelBinder((com.google.android.gms.internal.consent_sdk.f_2)this.secondary, (zzbs)this.primary, null);
    }

    /**
     * Releases the lock before closing its channel. An IOException is logged and not thrown, so a
     * failed close does not reach the caller.
     */
    public void releaseLock() {
        try {
            ((FileLock)this.primary).release();
            ((FileChannel)this.secondary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }

    }

    @Override
    public Object onSuccess(Object result) {
        // The cast runs before the null check, so a result of another type throws
        // ClassCastException.
        MediationInterscrollerAd ad = (MediationInterscrollerAd)result;
        j6_2 callback = null;
        // A null ad is reported to the callback as a failure and gives a null result.
        if (ad == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((zzbpj)this.secondary).zze("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
        } else {
            try {
                ((zzbpj)this.secondary).zzh(new zzboz(ad));
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            // The wrapper holds the adapter, not the ad. A RemoteException from zzh is logged, and
            // the wrapper is still returned.
            callback = new j6_2((zzboe)this.primary);
        }

        return callback;
    }

    @Override
    public void onFailure(AdError error) {
        // The AdError's zza value goes to the callback through zzf. A RemoteException is logged
        // and dropped.
        try {
            ((zzbpj)this.secondary).zzf(error.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }

    }

    @Override
    public void onFailure(String message) {
        // A plain message failure becomes an AdError with code 0.
        AdError error = new AdError(0, message, "undefined");
        this.onFailure(error);
    }

    /**
     * Blocks until the file lock is held. On failure it releases what was opened and returns null,
     * so callers must handle null.
     */
    public static MultiTask acquireFileLock(Context context, String fileName) {
        FileChannel channel = null;
        FileLock lock = null;

        try {
            // The lock file sits in the app's files directory. Opening it in "rw" mode creates the
            // file when it is absent.
            File file = new File(context.getFilesDir(), fileName);
            channel = (new RandomAccessFile(file, "rw")).getChannel();
            // FileChannel.lock blocks until no other process holds the lock.
            // OverlappingFileLockException means this JVM already holds an overlapping lock, and
            // it is handled like an IOException.
            lock = channel.lock();
            return new MultiTask(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // lock is still null when lock() itself failed. Release errors are ignored so that the
            // channel is still closed.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }

            return null;
        }
    }

    @Override
    public zzery zza(zzern component) {
        // Builder step: stores the component and returns this for chaining.
        this.primary = component;
        return this;
    }

    @Override
    public zzay zza(zzbs consentInfo) {
        // Builder step for the consent path: stores consentInfo and returns this; zzb_4 checks
        // that it has been set.
        this.primary = consentInfo;
        return this;
    }
}
