// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2), written from this app's calls: the
// kernel class the app names; the stand-in player decodes nothing.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
