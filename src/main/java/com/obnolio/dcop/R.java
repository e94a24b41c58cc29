package com.obnolio.dcop;

public final class R {
}
