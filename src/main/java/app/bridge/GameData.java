/*
 * GameData is a shared adapter whose `kind`, set by the chosen constructor, decides what `payload`
 * and `owner` hold and which interface methods make sense. Kind 0 keeps a date format and settings
 * preferences for the VIP flag, and kind 1 holds query text and bind arguments. Kind 4 scans a
 * LevelBoard for start and goal cells, kind 7 seeks by timestamp through a byte buffer, kinds 9 to
 * 11 route asynchronous success and failure callbacks, and kind 14 handles upload responses. Every
 * method casts the fields without checking `kind`, so callers must pair each method with its
 * matching constructor.
 */
package app.bridge;

import app.util.MiscUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lorrolix.common.LorroLix;
import com.google.android.gms.common.PackageVerificationResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.k2_2;
import com.google.android.gms.internal.ads.n9_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.xq;
import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzerw;
import com.google.android.gms.internal.ads.zzerx;
import com.google.android.gms.internal.ads.zzetd;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfci;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzhl;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.internal.ads.zzzz;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzkz;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.billing.BillingManager;
import app.db.SqlProgram;
import app.db.SqlQuery;
import app.db.framework.FrameworkSqlProgram;
import app.handler.RequestHandler;
import app.level.LevelBoard;
import app.measurement.MeasurementStore;
import app.measurement.UploadResponseListener;
import model.GoalItem;
import app.board.GridCell;
import app.service.BillingService;
import app.util.LogUtil;
import cn.lorrolix.jigsaw.utils.PointMapHelper;

public class GameData implements SqlQuery, zzzz, zzerw, zzfvn, RequestHandler, UploadResponseListener {
	/**
	 * Filled only by getInstance, which creates a kind-0 object on first use.
	 */
	public static GameData instance;
	/**
	 * The types of payload and owner depend on kind; for example, kind 1 keeps the argument array
	 * here and the query text in owner.
	 */
	public Object payload;
	public Object owner;
	public int kind;

	/**
	 * Synchronized, so concurrent first calls through this method create a single instance.
	 */
	public static synchronized GameData getInstance() {
		if (instance == null) {
			instance = new GameData(0);
		}
		return instance;
    }

    /**
     * Kind 13: hands the request, under the stored name, to the stored function and returns that
     * function so calls can be chained.
     */
    @Override
    public zzg putRequest(zzap zzap){
        ((zzg) owner).zze((String) payload, zzap);
        return (zzg) owner;
    }
    /**
     * Kind 14. The upload counts as a success only with status 200 or 204 and no error; any other
     * outcome takes the retry path. Both paths end in the finally block.
     */
    @Override
    public void onUploadResponse(String source, int status, Throwable error, byte[] response, Map headers)
    {
        zzkz service = (zzkz) payload;
        String tag = (String) owner;
        service.zzaz().zzg();
        service.b();
        try {
            // A null body becomes an empty array so the size logged below reads 0.
            if (response == null) {
                response = new byte[0];
            }
            // The pending batch is taken and the field cleared, so the batch is handled once;
            // checkNotNull throws if no batch was pending.
            List<Long> list = Preconditions.checkNotNull(service.x);
            service.x = null;
            if ((status == 200 || status == 204) && error == null) {
                try {
                    service.i.zzc.zzb(service.zzav().currentTimeMillis());
                    // The failure time is reset to 0 after a success, while the success time above
                    // is set to now.
                    service.i.zzd.zzb(0L);
                    service.y();
                    service.zzay().zzj().zzc("Successful upload. Got network response. code, size", Integer.valueOf(status), Integer.valueOf(response.length));
                    MeasurementStore store = service.c;
                    zzkz.D(store);
                    store.zzw();
                    try {
                        for (Long rowId : list) {
                            try {
                                MeasurementStore queueStore = service.c;
                                zzkz.D(queueStore);
                                long longValue = rowId.longValue();
                                queueStore.zzg();
                                queueStore.zzW();
                                SQLiteDatabase database = queueStore.getDatabase();
                                String[] args = {String.valueOf(longValue)};
                                try {
                                    // Exactly one row must go; removing 0 rows (already gone) or
                                    // more than one is treated as a database error.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    queueStore.zzs.zzay().zzd().zzb("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // A failed delete is tolerated only for ids listed in service.y;
                                // any other failure is rethrown, which stops the loop and reaches
                                // the catch for database errors.
                                List retryIds = service.y;
                                if (retryIds == null || !retryIds.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }
                        // zzC is reached only after every id has been handled, while
                        // endTransaction in the finally block runs on every path.
                        MeasurementStore queueStore = service.c;
                        zzkz.D(queueStore);
                        queueStore.zzC();
                    } finally {
                        MeasurementStore queueStore = service.c;
                        zzkz.D(queueStore);
                        queueStore.endTransaction();
                    }
                    service.y = null;
                    zzeu network = service.b;
                    zzkz.D(network);
                    // If both checks pass, p() continues uploading; otherwise z is set to -1 and
                    // y() runs.
                    if (network.zza() && service.A()) {
                        service.p();
                    } else {
                        service.z = -1;
                        service.y();
                    }
                    // Zero clears the disable time that the database-error path below records in
                    // o.
                    service.o = 0;
                    return;
                } catch (SQLiteException e) {
                    service.zzay().zzd().zzb("Database error while trying to delete uploaded bundles", e);
                    // Uploads are disabled by storing the current elapsed time in o, as the log
                    // line states.
                    service.o = service.zzav().elapsedRealtime();
                    service.zzay().zzj().zzb("Disable upload, time", Long.valueOf(service.o));
                    return;
                }
            }
            // Reached for statuses such as 500, or for a 200 that carries an error.
            service.zzay().zzj().zzc("Network upload failed. Will retry later. code, error", Integer.valueOf(status), error);
            service.i.zzd.zzb(service.zzav().currentTimeMillis());
            // Only 503 and 429 also record a time in zzb, apart from the general failure time in
            // zzd.
            if (status == 503 || status == 429) {
                service.i.zzb.zzb(service.zzav().currentTimeMillis());
            }
            MeasurementStore store = service.c;
            zzkz.D(store);
            // The batch rows stay in the store and are marked failed instead of being deleted.
            store.markUploadFailed(list);
            service.y();
        } finally {
            // This runs even after the early returns, so t is always cleared and w() always
            // called.
            service.t = false;
            service.w();
        }
    }

    /**
     * Kinds 2 and 3 leave both fields null for bindActors to fill. Any other value, including 0,
     * gets a yyyyMMdd formatter and the settings preferences, so UserData must be usable first.
     */
    public GameData(int kind) {
    	this.kind = kind;
		switch (kind) {
			case 3: {

			} break;
			case 2: {

			} break;
			default: {
				payload = new SimpleDateFormat("yyyyMMdd");
				owner = UserData.getInstance().settingsPrefs;
			} break;
		}
    }

	/**
	 * Kind 1 with no arguments; bindArgs then binds nothing.
	 */
	public GameData(String s) {
		this(s, (Object[]) null);
	}
	/**
	 * Kind 1: getTag returns the query text s, and bindArgs binds p.
	 */
	public GameData(String s, Object[] p) {
		this.kind = 1;
		this.owner = s;
		this.payload = p;
	}

	/**
	 * Kind 5 keeps a billing result and its list.
	 */
	public GameData(com.android.billingclient.api.i_2 result, List list) {
		kind = 5;
		this.owner = list;
		payload = result;
	}

	public GameData(String tag, PackageVerificationResult result) {
		kind = 6;
		this.owner = tag;
		payload = result;
	}

	/**
	 * Kind 8: the component is used later by zzb_3.
	 */
	public GameData(q9_2 component) {
		kind = 8;
		this.owner = component;
	}

	public GameData(zzg function, String name) {
		kind = 13;
		this.owner = function;
		payload = name;
	}

	/**
	 * Kind 14 for onUploadResponse; getTag returns the tag.
	 */
	public GameData(zzkz service, String tag) {
		kind = 14;
		payload = service;
		owner = tag;
	}

	/**
	 * Kind 4 builds the start and goal lists at once, so the board's level data must already be
	 * loaded.
	 */
	public GameData(LevelBoard owner) {
		kind = 4;
		this.owner = owner;
		this.initPoints();
	}

	/**
	 * Scans rows (i is y) and columns (j is x). START cells go to the first list and END or
	 * B_THROUGH cells to the second, both as plain GoalItems. A new holder replaces payload on
	 * each call, so calling it again rebuilds the lists. For example, cell (1,0) marked START with
	 * a drops value of LEFT yields GridCell(1,0) facing left.
	 */
	public void initPoints() {
		payload = new DataHolder2(4);
		Map<GridPoint2, Map<String, String>> dataMap = ((LevelBoard) owner).levelData.getDataMap();
		for (int i = 0; i < ((LevelBoard) owner).height; i++) {
			for (int j = 0; j < ((LevelBoard) owner).width; j++) {
				Map<String, String> map = (Map<String, String>) PointMapHelper.getValueAt(j, i, dataMap);
				// Missing keys give null, so cells without these entries are skipped.
				String val1 = map.get("startPoints");
				String val2 = map.get("endPoints");
		
				// 시작점 확인
				if (val1 != null) {
					if ("START".equals(val1)) {
						List<String> pointSeedLayers = getPointSeedLayers(j, i);
						
						GridCell cell = new GridCell(j, i, pointSeedLayers);
						cell.direction = getDropDirection(j, i);
						((List) ((DataHolder2) payload).first).add(cell);
					}
				}
				
				if (val2 != null) {
					// 끝점 확인
					if ("END".equals(val2)) {
						GoalItem cell = new GoalItem(j, i);
						((List) ((DataHolder2) payload).second).add(cell);
						
					} else if("B_THROUGH".equals(val2)){
						GoalItem cell = new GoalItem(j, i);
						((List) ((DataHolder2) payload).second).add(cell);
					}
				}
			}
        }
	}
	
	/**
	 * Collects values in layer order from every layer whose name starts with pointSeeds, skipping
	 * null and empty values.
	 */
	public List<String> getPointSeedLayers(int x, int y) {
		List<String> layers = new ArrayList<>();
		for (String layer : ((LevelBoard) owner).levelData.getLayerNames()) {
			if (layer.startsWith("pointSeeds")) {
				String val = ((LevelBoard) owner).levelData.getLayerValue(x, y, layer);
				if (val != null && !"".equals(val)) {
					layers.add(val);
				}
			}
		}
		
		return layers;
	}
	
	
	/**
	 * Falls back to bottom when the drops layer is absent or the value is not one of the four
	 * words.
	 */
	public Direction getDropDirection(int x, int y) {
		Direction ret = Direction.bottom; //默认下落方向
		String layer = "drops";
		if (((LevelBoard) owner).levelData.hasLayer(layer)) {
			String val = ((LevelBoard) owner).levelData.getLayerValue(x, y, layer);
			if(val != null){
				if("UP".equals(val)) {
					ret = Direction.top;
				}else if("DOWN".equals(val)) {
					ret = Direction.bottom;
				}else if("LEFT".equals(val)) {
					ret = Direction.left;
				}else if("RIGHT".equals(val)) {
					ret = Direction.right;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Kind 9: the constant owner string is passed to zzt in zzb.
	 */
	public GameData(zzdgx res) {
		kind = 9;
		payload = res;
		owner = "Google";
    }

    /**
     * Kind 12 keeps the application context, not the one passed in, and gives this object to xq.
     */
    public GameData(Context context, Handler handler, zzhl zzhl) {
		kind = 12;
		owner = context.getApplicationContext();
		payload = new xq(this, handler, zzhl);
    }

    /**
     * Kind 7: a fresh zzfd buffer serves zza's seek and zzb's reset.
     */
    public GameData(zzfl builder) {
		kind = 7;
		owner = builder;
		payload = new zzfd();
    }

    public GameData(zzezf client, zzezi result) {
		kind = 10;
		owner = client;
		payload = result;
	}

	/**
	 * Kind 11: zzb and zza(Throwable) lock the task and clear its d field.
	 */
	public GameData(zzfci loaderTask, zzfch zzfch) {
		kind = 11;
		payload = loaderTask;
		owner = zzfch;
	}

	public void saveVip(int vip) {
		MiscUtils.putInt((Preferences) owner, "vip", vip, true);
	}

	/**
	 * The VIP flag saveVip stored: 1 for a VIP player, else 0.
	 */
	public int getVipStatus() {
		return MiscUtils.getInt((Preferences) owner, "vip", 0);
	}

	/**
	 * Returns 1 only when a billing service exists and its product id list contains the weekly,
	 * monthly or yearly id; a missing service or a null list gives 0.
	 */
	public int getOnlineVip() {
		int ret = 0;
		BillingService billingService = LorroLix.billingService;
		if (billingService != null) {
			List<String> productIds = ((BillingManager) billingService).productIds;
			if (productIds != null
					&& (productIds.contains(BuyCoinType.weekly.produceId)
							|| productIds.contains(BuyCoinType.monthly.produceId)
							|| productIds.contains(BuyCoinType.yearly.produceId))) {

				ret = 1;
			}
		}
		LogUtil.debug("getOnlineVip() - vip=" + ret);
		return ret;
	}

	@Override
	public String getTag() {
		return (String) owner;
	}

	/**
	 * Kind 7. Scans up to 20000 bytes for records marked 442 and turns each timestamp into time
	 * via the builder. If the first time already passes the target, it returns that time with the
	 * start position; if a later one passes, it returns the last earlier record's offset. A time
	 * within 100000 below the target returns the current offset. For a target of 1,000,000, a time
	 * of 800,000 is remembered and the scan goes on, while 950,000 returns at once.
	 */
	@Override
	public zzzy zza(zzaap input, long targetTimeUs) {
		long startPosition = input.zzf();
		// The length is the remaining input if that is under 20000, so the int cast cannot
		// overflow.
		int searchLength = (int) Math.min(20000L, input.zzd() - startPosition);
		((zzfd) payload).zzC(searchLength);
		byte[] data = ((zzfd) payload).zzH();
		((zzaae) input).zzm(data, 0, searchLength, false);
		zzfd buffer = (zzfd) payload;
		int endPosition = -1;
		// This value marks that no timestamp has been seen yet.
		long lastTimeUs = -9223372036854775807L;
		int lastPacketPosition = -1;
		while (buffer.zza() >= 4) {
			if (j2_2.a(buffer.zzH(), buffer.zzc()) != 442) {
				// On a mismatch the scan moves one byte forward and retries.
				buffer.zzG(1);
				continue;
			}
			buffer.zzG(4);
			long timestamp = k2_2.a(buffer);
			if (timestamp != -9223372036854775807L) {
				long timeUs = ((zzfl) owner).zzb(timestamp);
				if (timeUs > targetTimeUs) {
					if (lastTimeUs == -9223372036854775807L) {
						return zzzy.zzd(timeUs, startPosition);
					}

					return zzzy.zze(startPosition + ((long) lastPacketPosition));
				} else if (100000L + timeUs > targetTimeUs) {
					return zzzy.zze(startPosition + ((long) buffer.zzc()));
				} else {
					lastPacketPosition = buffer.zzc();
					lastTimeUs = timeUs;
				}
			}

			int limit = buffer.zzd(); //记录可用位置
			skipPacket: {
				if (buffer.zza() < 10) {
					// Jumping to the limit empties the buffer, which ends the outer loop.
					buffer.zzF(limit);
				} else {
					buffer.zzG(9);
					// The low three bits of this byte give how many bytes to skip next.
					int skipLength = buffer.zzk() & 7;
					if (buffer.zza() < skipLength) {
						//剩余字节不足
						buffer.zzF(limit);
					} else {
						buffer.zzG(skipLength);
						if (buffer.zza() >= 4) {
							// An optional 443 block is skipped using the length read by zzo, if
							// enough bytes remain.
							if (j2_2.a(buffer.zzH(), buffer.zzc()) == 443) {
								buffer.zzG(4);
								int headerLength = buffer.zzo();
								if (buffer.zza() < headerLength) {
									buffer.zzF(limit);
									break skipPacket;
								}
								buffer.zzG(headerLength);
							}

							while (buffer.zza() >= 4) {
								int startCode = j2_2.a(buffer.zzH(), buffer.zzc());
								// Skipping stops at the next 442 or 441, or at any value whose top
								// 24 bits are not 1.
								if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
									break;
								}

								buffer.zzG(4);
								if (buffer.zza() < 2) {
									buffer.zzF(limit);
									break;
								}

								int packetLength = buffer.zzo();
								// The jump is clamped to the limit so a length past the data
								// cannot overrun.
								buffer.zzF(Math.min(buffer.zzd(), buffer.zzc() + packetLength));
							}
						} else {
							buffer.zzF(limit);
						}
					}
				}
			}
			// Records where the last skipped record ended, for the final result.
			endPosition = buffer.zzc();
		}

		// All times seen were over 100000 below the target: returns the last one with the end
		// offset; none found gives zzzy.zza.
		if (lastTimeUs != -9223372036854775807L) {
			return zzzy.zzf(lastTimeUs, startPosition + ((long) endPosition));
		} else {
			return zzzy.zza;
		}
	}

	@Override
	public void zzb(Object result) {
		switch (kind) {
			case 9 : {
				((zzdgx) payload).h.zzS((zzcfb) result);
				((zzdgx)payload).zzt((String) owner, true);
				((zzdgx) payload).D.zzd(Boolean.TRUE);
			} break;
			case 10 : {
				((zzcfb) result).zzT((zzezf) owner, (zzezi) payload);
			} break;
			default : {
				Void unused = (Void) result;
				synchronized (((zzfci) payload)) {
					((zzfci) payload).d = null;
					((zzfci) payload).c.addFirst((zzfch) owner);
					if (((zzfci) payload).e == 1) {
						((zzfci) payload).a();
					}

				}
			}
		}

	}

	@Override
	public void zza(Throwable th) {
		switch (kind) {
			case 9 :
			case 10 : {

			} break;
			default : {
				synchronized (((zzfci) payload)) {
					((zzfci) payload).d = null;
				}
			}
		}
	}

	@Override
	public zzerx zzb_3() {
		// payload must first be set through zza(zzetd), which zzc checks.
		zzgvw.zzc((zzetd) payload, zzetd.class);
		return new n9_2((q9_2) owner, (zzetd) payload, null);
	}

	@Override
	public zzerw zza(zzetd input) {
		// Stores the input and returns this so the call can be chained before zzb_3.
		payload = input;
		return this;
	}

	@Override
	public void zzb() {
		// Kind 7: resets the buffer to the shared empty array.
		zzfd buffer = ((zzfd) payload);
		byte[] empty = zzfn.zzf;
		buffer.zzD(empty, 0);
    }

    @Override
    public void bindArgs(SqlProgram view) {
        Object[] p = (Object[]) payload;
        if (p != null) {
            int i = 0;
            for (Object o : p) {
                i++;
                if (o == null) {
                    ((FrameworkSqlProgram)view).delegate.bindNull(i);
                } else if (o instanceof byte[]) {
                    ((FrameworkSqlProgram)view).delegate.bindBlob(i, (byte[]) o);
                } else if (o instanceof Float) {
                    ((FrameworkSqlProgram)view).delegate.bindDouble(i, ((Float) o).doubleValue());
                } else if (o instanceof Double) {
                    ((FrameworkSqlProgram)view).delegate.bindDouble(i, ((Double) o).doubleValue());
                } else if (o instanceof Long) {
                    ((FrameworkSqlProgram)view).delegate.bindLong(i, ((Long) o).longValue());
                } else if (o instanceof Integer) {
                    ((FrameworkSqlProgram)view).delegate.bindLong(i, ((Integer) o).intValue());
                } else if (o instanceof Short) {
                    ((FrameworkSqlProgram)view).delegate.bindLong(i, (long) ((Short) o).shortValue());
                } else if (o instanceof Byte) {
                    ((FrameworkSqlProgram)view).delegate.bindLong(i, (long) ((Byte) o).byteValue());
                } else if (o instanceof String) {
                    ((FrameworkSqlProgram)view).delegate.bindString(i, (String) o);
                } else if (o instanceof Boolean) {
                    ((FrameworkSqlProgram)view).delegate.bindLong(i, ((Boolean) o) ? 1L : 0L);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + o + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

	/**
	 * Kind 2 looks up imgA and imgB, and any other kind looks up contentGroup and close; a found
	 * actor of another type makes the cast throw.
	 */
	public void bindActors(Group group) {
		switch (kind) {
		default: {
			owner = (Group) group.findActor("contentGroup");
			payload = (ImageButton) group.findActor("close");
		}
			break;
		case 2: {
			owner = (Image) group.findActor("imgA");
			payload = (Image) group.findActor("imgB");
		}
			break;
		}
	}
}
