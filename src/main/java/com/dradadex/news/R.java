package com.dradadex.news;

public final class R {
    public static final class attr {
        /** Specifies the radius of the corners of the image.
         * 	If set to 0, the image will be rectangular.
         * 
         * <p>Must be a dimension value, which is a floating
         * point number appended with a units identifier; for example, <code>14.5sp</code>.
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and
         * mm (millimeters).
         * This may also be a reference to a resource (in the form
         * "@[package:]type:name") or theme attribute (in the form
         * "?[package:][type:]name") containing a value of this type.
         * @attr ref com.dradadex.news.R.styleable#RoundedImageView_corner_radius
         */
        public static final int corner_radius=0x7f010000;
    }
    public static final class bool {
        public static final int comment_enable=0x7f060002;
        public static final int native_navigation_enable=0x7f060005;
        public static final int rate_enable=0x7f060003;
        public static final int setting_enable=0x7f060004;
        public static final int share_enable=0x7f060001;
        public static final int splashscreen_enable=0x7f060000;
    }
    public static final class dimen {
        public static final int splashLogoMaxHeight=0x7f080001;
        public static final int splashLogoMaxWidth=0x7f080000;
        public static final int splashPaddingBottom=0x7f080002;
    }
    public static final class drawable {
        public static final int bg_splash=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int ic_menu_close_clear_cancel=0x7f020002;
        public static final int ic_menu_home=0x7f020003;
        public static final int ic_menu_more=0x7f020004;
        public static final int ic_menu_preferences=0x7f020005;
        public static final int ic_menu_refresh=0x7f020006;
        public static final int ic_menu_share=0x7f020007;
        public static final int ic_menu_star=0x7f020008;
        public static final int ic_menu_start_conversation=0x7f020009;
        public static final int img_logo=0x7f02000a;
        public static final int push_icon=0x7f02000b;
    }
    public static final class id {
        public static final int FeedSourceLayout=0x7f0c0005;
        public static final int OfferLayout=0x7f0c000c;
        public static final int SplashLayout=0x7f0c000d;
        public static final int bannerview=0x7f0c000b;
        public static final int close=0x7f0c0018;
        public static final int comment=0x7f0c0013;
        public static final int count=0x7f0c0002;
        public static final int home=0x7f0c0010;
        public static final int imageIcon=0x7f0c000f;
        public static final int imageView=0x7f0c0003;
        public static final int layoutFrame=0x7f0c0007;
        public static final int layoutMain=0x7f0c0008;
        public static final int listView1=0x7f0c0006;
        public static final int loadingLogo=0x7f0c000e;
        public static final int more=0x7f0c0014;
        public static final int offer=0x7f0c0016;
        public static final int progressbar_Horizontal=0x7f0c0009;
        public static final int rate=0x7f0c0017;
        public static final int refresh=0x7f0c0011;
        public static final int setting=0x7f0c0015;
        public static final int share=0x7f0c0012;
        public static final int textView=0x7f0c0004;
        public static final int title=0x7f0c0000;
        public static final int url=0x7f0c0001;
        public static final int wview_container=0x7f0c000a;
    }
    public static final class integer {
        public static final int splashscreen_lifetime_milisecond=0x7f070000;
    }
    public static final class layout {
        public static final int _source_list_item=0x7f030000;
        public static final int airpush_notify=0x7f030001;
        public static final int feedsource=0x7f030002;
        public static final int main=0x7f030003;
        public static final int offer=0x7f030004;
        public static final int splash=0x7f030005;
        public static final int widget_icon=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int cancel=0x7f050016;
        public static final int close=0x7f05000a;
        public static final int comment=0x7f050005;
        public static final int confirm_exit_title=0x7f050014;
        public static final int error_prefix=0x7f050011;
        public static final int error_server_unreachable=0x7f050012;
        public static final int home=0x7f050002;
        public static final int more=0x7f050008;
        public static final int msg_loading=0x7f050010;
        public static final int offer=0x7f050009;
        public static final int ok=0x7f050015;
        public static final int proxy_url=0x7f050000;
        public static final int rate=0x7f050006;
        public static final int rate_description=0x7f05000c;
        public static final int rate_later=0x7f05000e;
        public static final int rate_now=0x7f05000d;
        public static final int rate_title=0x7f05000b;
        public static final int refresh=0x7f050003;
        public static final int return_to_app=0x7f050013;
        public static final int setting=0x7f050007;
        public static final int share=0x7f050004;
        public static final int share_title=0x7f05000f;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
    }
    public static final class styleable {
        /** Attributes that can be used with a RoundedImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundedImageView_corner_radius com.dradadex.news:corner_radius}</code></td><td>Specifies the radius of the corners of the image. Specifies the radius of the corners of the image.
         If set to 0, the image will be rectangular.</td></tr>
           </table>
           @see #RoundedImageView_corner_radius
         */
        public static final int[] RoundedImageView={
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.dradadex.news.R.attr#corner_radius}
          attribute's value can be found in the {@link #RoundedImageView} array.


          <p>Must be a dimension value, which is a floating
        point number appended with a units identifier; for example, <code>14.5sp</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and
        mm (millimeters).
        This may also be a reference to a resource (in the form
        "@[package:]type:name") or theme attribute (in the form
        "?[package:][type:]name") containing a value of this type.
          @attr name com.dradadex.news:corner_radius
        */
        public static final int RoundedImageView_corner_radius=0;
    };
    public static final class xml {
        public static final int widget_icon=0x7f040000;
    }
}
