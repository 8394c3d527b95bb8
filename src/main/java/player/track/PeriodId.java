package player.track;

import java.util.Objects;

/** A media period: the uid of its period and the sequence number of its window. */
public final class PeriodId {
	public final Object uid;
	public final long sequenceNumber;

	public PeriodId(Object uid, long sequenceNumber) {
		this.uid = uid;
		this.sequenceNumber = sequenceNumber;
	}

	/** This period under another period uid. */
	public PeriodId withUid(Object newUid) {
		return Objects.equals(uid, newUid) ? this : new PeriodId(newUid, sequenceNumber);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PeriodId)) return false;
		PeriodId other = (PeriodId) obj;
		return sequenceNumber == other.sequenceNumber && Objects.equals(uid, other.uid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(uid, sequenceNumber);
	}
}
