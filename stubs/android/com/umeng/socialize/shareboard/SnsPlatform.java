// Stand-in for the Umeng share and auth SDK (com.umeng.socialize, not served): the app only names the type.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
