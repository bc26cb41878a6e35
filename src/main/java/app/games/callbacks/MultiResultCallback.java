/*
 * Completes one TaskCompletionSource from whichever override matches the integer kind given at
 * construction; each override handles one or two kinds and passes every other kind to the zza
 * superclass method. Data paths read the holder's status code and treat STATUS_OK as success, most
 * of them also accepting code 3 and setting AnnotatedData's stale flag from it. Data failures pass
 * the task and code to GamesStatusUtils.zza and then close the holder. List kinds give the task a
 * buffer over the unclosed holder, while single-item kinds build an entity from row 0 and close
 * their buffer.
 */
package app.games.callbacks;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GameBuffer;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.stats.PlayerStatsBuffer;
import com.google.android.gms.games.stats.PlayerStatsEntity;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Callback that completes a task; {@code kind} selects which result it handles.
 */
public final class MultiResultCallback extends zza {
	/**
	 * Read by the switch in every override; a value with no matching case there falls through to
	 * the superclass method.
	 */
	public final int kind;
	/**
	 * Raw type, because the result type set depends on kind: Boolean, String, CaptureState,
	 * VideoCapabilities, an entity or AnnotatedData.
	 */
	public final TaskCompletionSource task;

	/**
	 * Every case, including default, stores the same task, so any int is accepted; kind 0 has no
	 * case here and is stored through default.
	 */
	public MultiResultCallback(TaskCompletionSource task, int kind) {
		this.kind = kind;
		switch (kind) {
		case 1:
			this.task = task;
			return;
		case 2:
			this.task = task;
			return;
		case 3:
			this.task = task;
			return;
		case 4:
			this.task = task;
			return;
		case 5:
			this.task = task;
			return;
		case 6:
			this.task = task;
			return;
		case 7:
			this.task = task;
			return;
		case 8:
			this.task = task;
			return;
		case 9:
			this.task = task;
			return;
		case 10:
			this.task = task;
			return;
		case 11:
			this.task = task;
			return;
		case 12:
			this.task = task;
			return;
		case 13:
			this.task = task;
			return;
		case 14:
			this.task = task;
			return;
		case 15:
			this.task = task;
			return;
		default:
			this.task = task;
			return;
		}
	}

	/**
	 * Kinds 0 and 1 both accept STATUS_OK and 3003. Kind 0 reports which of the two arrived, so
	 * 3003 gives true and STATUS_OK gives false. Kind 1 completes with null.
	 */
	@Override
	public void zzb(int statusCode, String s) {
		switch (this.kind) {
		case 0:
			if (statusCode != GamesStatusCodes.STATUS_OK
					&& statusCode != 3003) {
				GamesStatusUtils.zza(this.task, statusCode);
			} else {
				this.task.setResult(statusCode == 3003);
			}
			return;
		case 1:
			if (statusCode != GamesStatusCodes.STATUS_OK
					&& statusCode != 3003) {
				GamesStatusUtils.zza(this.task, statusCode);
			} else {
				this.task.setResult(null);
			}
			return;
		default:
			super.zzb(statusCode, s);
			return;
		}
	}

	/**
	 * For kind 2, the AchievementBuffer wraps the holder and is handed to the task without closing
	 * it here. For example, code 3 gives AnnotatedData(buffer, true). Only the failure branch
	 * closes the holder.
	 */
	@Override
	public void zzc(DataHolder dataHolder) {
		switch (kind) {
		case 2: {
			int statusCode = dataHolder.getStatusCode();
			if (statusCode == GamesStatusCodes.STATUS_OK || statusCode == 3) {
				AchievementBuffer buffer = new AchievementBuffer(dataHolder);
				final boolean isStale = statusCode == 3;
				task.setResult(new AnnotatedData<>(buffer, isStale));
			} else {
				GamesStatusUtils.zza(task, statusCode);
				dataHolder.close();
			}
			return;
		}
		default:
			super.zzc(dataHolder);
			return;
		}
	}

	/**
	 * For kind 9, the bundle is turned into a CaptureState only on STATUS_OK and is not read on
	 * failure.
	 */
	@Override
	public void zze(int statusCode, Bundle bundle) {
		switch (this.kind) {
		case 9:
			if (statusCode == GamesStatusCodes.STATUS_OK) {
				task.setResult(CaptureState.zza(bundle));
			} else {
				GamesStatusUtils.zza(task, statusCode);
			}
			return;

		default:
			super.zze(statusCode, bundle);
			return;
		}
	}

	/**
	 * For kind 5, the EventBuffer goes to the task over the unclosed holder, stale when the code
	 * is 3. The break has the same effect as the other cases' return.
	 */
	@Override
	public void zzf(DataHolder dataHolder) {
		switch (kind) {
		case 5: {
			int statusCode = dataHolder.getStatusCode();
			final boolean isStale = statusCode == 3;
			if (statusCode == GamesStatusCodes.STATUS_OK || isStale) {
				task.setResult(new AnnotatedData<>(new EventBuffer(dataHolder), isStale));
			} else {
				GamesStatusUtils.zza(task, statusCode);
				dataHolder.close();
			}
			break;
		}
		default:
			super.zzf(dataHolder);
			return;
		}
	}

	/**
	 * For kind 6, a GameEntity is built from row 0 while the buffer is open, and close runs in
	 * finally even if construction throws. An empty buffer yields AnnotatedData(null, stale). Code
	 * 3 with one row yields the entity with stale true.
	 */
	@Override
	public void zzh(DataHolder dataHolder) {
		switch (kind) {
		case 6: {
			int statusCode = dataHolder.getStatusCode();
			if (statusCode != GamesStatusCodes.STATUS_OK && statusCode != 3) {
				GamesStatusUtils.zza(task, statusCode);
				dataHolder.close();
			} else {
				GameEntity game;
				GameBuffer buffer = new GameBuffer(dataHolder);
				try {
					game = (buffer.getCount() > 0)
							? new GameEntity(buffer.get(0))
							: null;
				} finally {
					buffer.close();
				}
				final boolean isStale = statusCode == 3;
				task.setResult(new AnnotatedData<>(game, isStale));
			}
			return;
		}
		default:
			super.zzh(dataHolder);
			return;
		}
	}

	/**
	 * Kind 7 returns only the first leaderboard, frozen from row 0 before the buffer closes. Kind
	 * 8 returns the whole LeaderboardBuffer over the unclosed holder. Both accept STATUS_OK or
	 * code 3.
	 */
	@Override
	public void zzj(DataHolder dataHolder) {
		switch (kind) {
		case 7: {
			int statusCode = dataHolder.getStatusCode();
			boolean isStale = statusCode == 3;

			if (statusCode != GamesStatusCodes.STATUS_OK && !isStale) {
				GamesStatusUtils.zza(task, statusCode);
				dataHolder.close();
			} else {
				Leaderboard leaderboard;
				LeaderboardBuffer buffer = new LeaderboardBuffer(dataHolder);
				try {
					leaderboard = (buffer.getCount() > 0)
							? buffer.get(0).freeze()
							: null;
				} finally {
					buffer.close();
				}
				task.setResult(new AnnotatedData<>(leaderboard, isStale));
			}
			return;
		}
		case 8: {
			int statusCode = dataHolder.getStatusCode();
			final boolean isStale = statusCode == 3;

			if (statusCode != GamesStatusCodes.STATUS_OK && !isStale) {
				GamesStatusUtils.zza(task, statusCode);
				dataHolder.close();
			} else {
				task.setResult(new AnnotatedData<>(new LeaderboardBuffer(dataHolder), isStale));
			}
			return;
		}
		default:
			super.zzj(dataHolder);
			return;
		}
	}

	/**
	 * For kind 13, the result is a PlayerStatsEntity from row 0, or null for an empty buffer, with
	 * the buffer closed in finally.
	 */
	@Override
	public void zzl(DataHolder dataHolder) {
		switch (kind) {
		case 13: {
			int statusCode = dataHolder.getStatusCode();
			if (statusCode != GamesStatusCodes.STATUS_OK && statusCode != 3) {
				GamesStatusUtils.zza(this.task, statusCode);
				dataHolder.close();
			} else {
				final PlayerStatsEntity playerStats;
				PlayerStatsBuffer playerStatsBuffer = new PlayerStatsBuffer(dataHolder);
				try {
					playerStats = (playerStatsBuffer.getCount() > 0)
							? new PlayerStatsEntity(playerStatsBuffer.get(0))
							: null;
				} finally {
					playerStatsBuffer.close();
				}
				final boolean isStale = statusCode == 3;
				task.setResult(new AnnotatedData<>(playerStats, isStale));
			}
			return;
		}
		default:
			super.zzl(dataHolder);
			return;
		}
	}

	/**
	 * For kind 14, the result is a PlayerEntity from row 0, with the buffer freed through release
	 * rather than close.
	 */
	@Override
	public void zzm(DataHolder dataHolder) {
		switch (kind) {
		case 14: {
			int statusCode = dataHolder.getStatusCode();
			if (statusCode != GamesStatusCodes.STATUS_OK && statusCode != 3) {
				GamesStatusUtils.zza(task, statusCode);
				dataHolder.close();
			} else {
				PlayerEntity player;
				PlayerBuffer buffer = new PlayerBuffer(dataHolder);
				try {
					player = (buffer.getCount() > 0)
							? new PlayerEntity(buffer.get(0))
							: null;
				} finally {
					buffer.release();
				}
				final boolean isStale = statusCode == 3;
				task.setResult(new AnnotatedData<>(player, isStale));
			}
			return;
		}
		default:
			super.zzm(dataHolder);
			return;
		}
	}

	/**
	 * Kind 15 accepts STATUS_OK or code 5 and sets no stale flag. The holder is closed in finally
	 * once ScoreSubmissionData has been built from it, including when that constructor throws.
	 */
	@Override
	public void zzn(DataHolder dataHolder) {
		switch (kind) {
		case 15: {
			int statusCode = dataHolder.getStatusCode();
			if (statusCode == GamesStatusCodes.STATUS_OK || statusCode == 5) {
				try {
					task.setResult(new ScoreSubmissionData(dataHolder));
				} finally {
					dataHolder.close();
				}
			} else {
				GamesStatusUtils.zza(task, statusCode);
				dataHolder.close();
			}
			return;
		}
		default:
			super.zzn(dataHolder);
			return;
		}
	}

	/**
	 * Kind 3 accepts only STATUS_OK, so code 3 goes to the failure path here. The result is a bare
	 * SnapshotMetadataEntity, or null for zero rows, not AnnotatedData.
	 */
	@Override
	public void zzp(DataHolder dataHolder) {
		switch (kind) {
		case 3: {
			final int statusCode = dataHolder.getStatusCode();
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				GamesStatusUtils.zza(this.task, statusCode);
				dataHolder.close();
			} else {
				SnapshotMetadataEntity snapshot;
				SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer(dataHolder);
				try {
					snapshot = (buffer.getCount() > 0)
							? new SnapshotMetadataEntity(buffer.get(0))
							: null;
				} finally {
					buffer.close();
				}
				task.setResult(snapshot);
			}
			return;
		}
		default:
			super.zzp(dataHolder);
			return;
		}
	}

	/**
	 * For kind 4, the string argument becomes the result on STATUS_OK and is ignored otherwise.
	 */
	@Override
	public void zzr(int statusCode, String s) {
		switch (this.kind) {
		case 4:
			if (statusCode == GamesStatusCodes.STATUS_OK) {
				this.task.setResult(s);
			} else {
				GamesStatusUtils.zza(this.task, statusCode);
			}
			return;

		default:
			super.zzr(statusCode, s);
			return;
		}
	}

	/**
	 * For kind 10, a SnapshotMetadataBuffer over the unclosed holder goes to the task, stale when
	 * the code is 3.
	 */
	@Override
	public void zzt(DataHolder dataHolder) {
		switch (kind) {
		case 10: {
			final int statusCode = dataHolder.getStatusCode();
			boolean isStale = statusCode == 3;
			if (statusCode == GamesStatusCodes.STATUS_OK || isStale) {
				task.setResult(new AnnotatedData<>(new SnapshotMetadataBuffer(dataHolder), isStale));
			} else {
				GamesStatusUtils.zza(task, statusCode);
				dataHolder.close();
			}
			return;
		}
		default:
			super.zzt(dataHolder);
			return;
		}
	}

	/**
	 * For kind 11, the boolean argument becomes the result only on STATUS_OK.
	 */
	@Override
	public void zzu(int statusCode, boolean b) {
		switch (this.kind) {
		case 11:
			if (statusCode == GamesStatusCodes.STATUS_OK) {
				this.task.setResult(b);
			} else {
				GamesStatusUtils.zza(this.task, statusCode);
			}
			return;

		default:
			super.zzu(statusCode, b);
			return;
		}
	}

	/**
	 * For kind 12, the capabilities object is passed through unchanged on STATUS_OK.
	 */
	@Override
	public void zzv(int statusCode, VideoCapabilities videoCapabilities) {
		switch (this.kind) {
		case 12:
			if (statusCode == GamesStatusCodes.STATUS_OK) {
				this.task.setResult(videoCapabilities);
			} else {
				GamesStatusUtils.zza(this.task, statusCode);
			}
			return;

		default:
			super.zzv(statusCode, videoCapabilities);
			return;
		}
	}

}
