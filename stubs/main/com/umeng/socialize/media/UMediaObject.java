// Stand-in for the share SDK's media type: anything a share service is given.
package com.umeng.socialize.media;

public interface UMediaObject {
}
