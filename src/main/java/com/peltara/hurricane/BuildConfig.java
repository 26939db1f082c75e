package com.peltara.hurricane;

public final class BuildConfig {

    public static final String[] domesticUrlArray = {
            "https://api1.host-one.example:443",
            "https://api1.host-two.example:50100",
            "https://api1.host-three.example:50100",
            "https://api1.host-four.example:50100",
            "https://api1.host-five.example:50100"
    };

    public static final String[] githubUrlArray = {
            "https://raw.githubusercontent.com/example-user/example-repo/main/htsos.json",
            "http://203.0.113.10:51300/htsos.json",
            "https://gitee.com/example-user/example-repo/raw/master/htdomain.json"
    };
}
