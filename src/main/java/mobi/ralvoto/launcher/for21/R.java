package mobi.ralvoto.launcher.for21;

public final class R {}
