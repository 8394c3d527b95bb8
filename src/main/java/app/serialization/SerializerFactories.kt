package app.serialization

import androidx.work.impl.model.l_2
import app.ads.mapping.AdMapper
import app.framework.common.ui.reader_group.ReaderGroupFunction2
import caching.FallbackCache
import lp.c1_2
import lp.m_2
import lp.o1_2
import lp.r_2

// Top-level caches; m_2.a selects the r_2 implementation, otherwise the fallback cache types are used.
public val primaryFactory: o1_2 = if (m_2.a) r_2(AdMapper(15)) else FallbackCache(AdMapper(15))
/**
 * m_2.a is read once, when these top-level properties initialize. Flipping it later does not
 * switch implementations.
 */
public val secondaryFactory: o1_2 =
    if (m_2.a) r_2(AdMapper(16)) else FallbackCache(AdMapper(16))

public val primaryCodec: c1_2 = if (m_2.a) r_2(ReaderGroupFunction2(15)) else l_2(ReaderGroupFunction2(15))
public val secondaryCodec: c1_2 =
    if (m_2.a) r_2(ReaderGroupFunction2(16)) else l_2(ReaderGroupFunction2(16))
