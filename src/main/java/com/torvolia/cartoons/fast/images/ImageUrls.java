/*
 * Builds a fixed list of remote JPEG image addresses for the rest of the app to load. The single
 * static method fills a new list in source order and returns it. The caller owns that list and can
 * reorder or trim it without affecting later calls.
 */
package com.torvolia.cartoons.fast.images;

import java.util.ArrayList;

/**
 * Has no fields; all of its work is done by the static method below.
 */
public class ImageUrls {
    /**
     * Returns 61 addresses on every call, rebuilt each time rather than cached. The order of the
     * add calls below fixes each entry's index, so a caller that picks an image by position gets
     * the same image every time as long as that order is kept; for example, index 0 is always the
     * first line.
     */
    public static ArrayList<String> getImageUrls()  {
        // A new ArrayList on each call means changes made by one caller, such as removing or
        // shuffling entries, never reach another caller's list.
        ArrayList<String> imageUrls = new ArrayList<>();
        // Every entry is an absolute https address ending in _r.jpg. Inserting or deleting a line
        // shifts the index of every entry after it and changes the list size.
        imageUrls.add("https://pica.zhimg.com/v2-a12c3d4a116231189607dc9c86a2c688_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-f53f84c7e98221da4cdf94bd8b6fbc06_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-c75214d09c00badbeaeeb24a6f4f37a1_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-d53463af5b183fc5c7b75e45150e62da_r.jpg");
        imageUrls.add("https://pica.zhimg.com/v2-9abfbbe57dce6e4f2f5253b5694fcd61_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-382113bc2e6a7a910759b1595da217a1_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-67cbbc098e0fac881122250af9c4f43d_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-1af65ec28f7b732f60472e2901aa7498_r.jpg");
        imageUrls.add("https://pica.zhimg.com/v2-9934f182c3c8e325485309f7ace7aa02_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-87e2dce6c2103a95e07984d12fdefd25_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-aad517819175f0ffcb57035d22ecb53f_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-92b37796309d94563407c790562b3ac2_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-3f359aa50107277b48804e95f4c05ca4_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-a3cb94520262e639a0b4332aebad53b3_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-52664976fcf0e4e34974fc7001809e80_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-2c0c3829cb16a53416a399e653ac8439_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-2efb9fcbb834cd6e6c1e5ce07a717d63_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-71a987051dfeafbd93b7bd3b9d43896b_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-5baa8200ecae2210f83daf7f03065c91_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-3e6dbd9c19777e15e719423b0e6456b0_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-29e42ce4587b3a5e000498ca3e9c9031_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-0aa2713d937a42fa4bcca92b187ef8f1_r.jpg");
        imageUrls.add("https://pic4.zhimg.com/v2-f2c95124316289d42319914ec79d26b7_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-8c9c5a4d69a23990ef6b212aa7789211_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-d8d037243c38aa6157ee6bdb35e7174d_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-83ae26ba72cfd6eae3b8c661001cf155_r.jpg");
        imageUrls.add("https://pic4.zhimg.com/v2-5a64b83a3bb37af7d2909a2c0e9c5810_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-9edc29162264e4ebc43b320e86246f49_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-1ce78c4e981618491568ad80919397b4_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-855cbce65134d5a5241d07c8641c717f_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-2ce701ecffc439982b53234b23040129_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-8499c1341d7194eb7709e8098384bcf4_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-958f9fcc6cb654b8d2ecd7a3dd10b494_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-607f1881bc04581a0c277f56e0613ca5_r.jpg");
        imageUrls.add("https://pica.zhimg.com/v2-51a524d56f166897644c8d55f391198a_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-4647a9fc14a41c01243c5b8005882a6a_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-e925fcce204ea0c6b2af8c3a68e0dad2_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-ba8bc65deba1e181b5809ad7bd81ca7f_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-89ff3e00b8d872b469ade7e331ed055b_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-220eb25ee3f888f1210da0454a027fbd_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-fc2c6e6f0e17be323385afcb83606e7f_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-d91cecac6b74dc5cfb2568b6e7602cf8_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-c9ddfa3aad0192b612835691b101ac06_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-65be334d1283beaaaa7697b72ac70f9e_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-58b1687cc76f914ae5641bd3e29f0086_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-a3f1c29c2d58f0a7358f0dd36a94cc0e_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-1b05eed63d191546d68558001a8ba2ac_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-2c3ddcd38ebcd049a488b03d6cf8ad7c_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-ce6926d2eb606585975394b0bc953af4_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-39a02921cf5e811f3a98f1129e487cb2_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-dadee3766dd287d8fa9f56684ebeaf42_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-bc2f6cbf12990a2df89d44a40860d0f0_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-54da42c0b11c839dfcd54fd995a8f3fb_r.jpg");
        imageUrls.add("https://pica.zhimg.com/v2-aecf8ee1296a935df517c95de5792ec4_r.jpg");
        imageUrls.add("https://pic3.zhimg.com/v2-62c8acf27dfb8d0311209b1991ed674c_r.jpg");
        imageUrls.add("https://pica.zhimg.com/v2-d6f30ea4847edf858299ed8f1aa1ecd6_r.jpg");
        imageUrls.add("https://pic2.zhimg.com/v2-79f0ac4cfe0a8363b50dfc57ff543fc8_r.jpg");
        imageUrls.add("https://pica.zhimg.com/v2-85cceebf7c94eb070ea2e3a68f42ce57_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-78896b234cbf0e183d8159081a1c0bd3_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-edc29e14ebc5817060af7dd495d3d38a_r.jpg");
        imageUrls.add("https://pic1.zhimg.com/v2-b4583755dd113481717f8f30ace6a606_r.jpg");
        // Returned as the concrete ArrayList type, so callers get random access by index and can
        // add or remove entries.
        return imageUrls;
    }
}
