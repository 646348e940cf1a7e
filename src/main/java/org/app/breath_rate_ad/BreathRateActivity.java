/*
 * Runs a breathing-rate measurement screen with four tabs. A start button on the home tab samples
 * a value about every 100 ms into fixed buffers and scrolls the newest samples across a
 * transparent SurfaceView; once the buffers are full it computes a breath count, breaths per
 * minute and an interval-evenness score. Sampling alternates between updateThread, which records
 * one sample and sends a message, and updateHandler, which shifts the plot window, redraws and
 * posts updateThread again until the sample limit is reached. The analysis shares static arrays
 * and the static max and min, so transform must run before countNum, countTime and evenLevel, and
 * all three must see the same data. The result dialog rates the figures, shows them as digit
 * images and can save them through MytabOperate, while the history tab lists rows read by
 * MytabCursor and deletes a row by the id found at the clicked position.
 */
package org.app.breath_rate_ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BreathRateActivity extends Activity {
	// tab机制相关变量	
	SurfaceView sfv;
	SurfaceHolder sfh;
	/**
	 * Screen density multiplier; every buffer length and loop bound below is 320 or 100 times this
	 * value, so the number of samples per run depends on the device.
	 */
	static float density_N;
	/**
	 * mm is read as the raw input on each tick and divided by 50 into point_m; j counts the
	 * samples taken in the current run and ends it at 320*density_N; point2 carries the newest
	 * sample from updateThread to the scrolling plot in updateHandler.
	 */
	static int mm = 0,point_m[],mark = 0, j = 0,u = 0,point2 = 0;
	/**
	 * Wall-clock milliseconds of each sample, index-aligned with point_m; the breath detectors
	 * take interval lengths from it.
	 */
	static long time[];
	/**
	 * Samples shifted down by the run's minimum so the lowest value is 0; written by transform and
	 * scanned by the three static detectors.
	 */
	static int trans[];
	static long timeStart = 0,timeEnd = 0;
	/**
	 * Largest and smallest sample of the last run, set by transform; a quarter of max-min is the
	 * slope threshold the detectors use.
	 */
	static int tt = 0,max = 0,min = 0;
	static boolean isRun = false;
	/**
	 * i is the write index into point_m and time, reset together with j on each start; num holds
	 * the detected breath count and timesNum the breaths per minute of the finished run.
	 */
	int i = 0,num = 0,timesNum = 0;
	/**
	 * Sum of each breath interval's relative deviation from the mean interval, as returned by
	 * evenLevel; the result button turns it into evenPercent.
	 */
	float evenFraction = 0;
	/**
	 * timeCurrent is overwritten in onCreate with the current date and is stored with each saved
	 * record.
	 */
	String sex1 = null, age1 = null, timeCurrent = "2012-07-16"; 
	/**
	 * y_axis receives a copy of trans when a run ends; y_axis2 is the scrolling window that
	 * activeDraw plots, with the newest sample last.
	 */
	int y_axis[], y_axis2[], y2_trans[], x = 0;	
	// tab2相关变量	
	int g = 4;
	// tab1相关变量
	private ImageButton tab1_startBut = null, tab1_resultBut = null, tab1_historyBut = null, tab1_trendBut = null;
	private LinearLayout tab1_ll_but = null, tab1_ll_plate = null;	
	private EditText dialog_edit;
	/**
	 * Holds the name typed in the result dialog at save time; the history loader in onCreate stops
	 * at the first stored row whose name is user.
	 */
	String tab1_dialog_name = "user";			
	// tab3相关变量	
	LinearLayout ll_tab3; // tab3布局
	/**
	 * Rows backing the history ListView, one map per record with keys name, times, even, date and,
	 * for rows loaded at start, id.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private ListView recordList;
	private SimpleAdapter simpleAdapter;	
	/**
	 * Indexed [column][row] with columns name, times, even, date and id in that order, as the
	 * loops below read it; the initial array is replaced by MytabCursor.find() in onCreate.
	 */
	private String recordData[][] = new String[5][30];
	private SQLiteOpenHelper helper;
	private MytabOperate mytab;
	/**
	 * countName is the row whose name pre-fills the result dialog, or -1 for none; position_id is
	 * the clicked history row; delayCount counts plot ticks since the last start.
	 */
	int countName = 0, table_id, position_id = 1, delayCount = 0;
	/**
	 * Average relative deviation per breath interval, so 0.1 means intervals stray 10% from their
	 * mean; both the rating and the saved percentage come from it.
	 */
	float evenPercent = 0;
	/**
	 * The result dialog views are looked up again in a freshly inflated layout on each result
	 * click, so they always refer to the most recent dialog.
	 */
	private LinearLayout ll_result_space;
	private LinearLayout ll_result_space_even;
 	private ImageView tab1_even_digit1, tab1_even_digit2;
	private ImageView tab1_digit1, tab1_digit2;
	private TextView tx1_num, tx1_assess, tx2_even, tx2_assess, tab2_tx_test;
	private RatingBar ratingbar1, ratingbar2;
	private ImageView block1, block2, block3, block4, block5; 
          
	// 程序主函数入口
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// tab相关代码
		super.setContentView(R.layout.tab_main);// 使用自定义视图文件作为窗口布局
		// The layout must contain a TabHost with id tabhost; setup() is required before adding
		// tabs when the TabHost is found by id rather than hosted by a TabActivity.
		final TabHost tabs = findViewById(R.id.tabhost);// 获取窗口对象
		tabs.setup();  
		Resources res = getResources();  
        // 建立四个选项卡,并绑定布局文件  
        TabHost.TabSpec spec = tabs.newTabSpec("tab1");  
        spec.setContent(R.id.tab1);  
        spec.setIndicator("Home", res.getDrawable(R.drawable.home));  
        tabs.addTab(spec);  
  
        spec = tabs.newTabSpec("tab2");  
        spec.setContent(R.id.tab2);  
        spec.setIndicator("Direct", res.getDrawable(R.drawable.direct));  
        tabs.addTab(spec);
        
        spec = tabs.newTabSpec("tab3");  
        spec.setContent(R.id.tab3);  
        spec.setIndicator("History", res.getDrawable(R.drawable.history));  
        tabs.addTab(spec);  
  
        spec = tabs.newTabSpec("tab4");  
        spec.setContent(R.id.tab4);  
        spec.setIndicator("Help", res.getDrawable(R.drawable.help));  
        tabs.addTab(spec);  
        
        tabs.setCurrentTab(0); // 设置默认选项卡  
        // The tab count is read once after all four tabs are added, and the listener below reuses
        // it to clear every indicator background before highlighting the selected one.
        final int tabNum = tabs.getTabWidget().getChildCount();  
        // 修改选项卡的背景色  
        for (int i = 0; i < tabNum; i++) {  
            tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);  
        }  
        // 设置第一个选项卡的背景色  
        tabs.getTabWidget().getChildAt(tabs.getCurrentTab()).setBackgroundResource(R.drawable.tab_back);  
        /* tab页切换事件监听实现方法 */  
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {  
            public void onTabChanged(String tabId) {  
                // 设置所有选项卡的背景色  
                for (int i = 0; i < tabNum; i++) {  
                    tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);  
                }  
                // 设置当前选中选项卡背景色  
                tabs.getTabWidget().getChildAt(tabs.getCurrentTab()).setBackgroundResource(R.drawable.tab_back);  
                tabs.getCurrentTab();  
            }  
        });   
					
        // 获取当前系统日期
		Time t = new Time("GMT+8");
		// The date is taken in the GMT+8 zone; Time.month counts from 0, hence the +1, and month
		// and day are written without zero padding.
		t.setToNow(); // 取得系统时间。     
		int year = t.year;     
		int month = t.month+1;     
		int date = t.monthDay;     
		timeCurrent = year+"-"+month+"-"+date;		
		
	    // 获取当前屏幕密度
	    density_N = this.getResources().getDisplayMetrics().density;
	    		
		// Buffers are sized from screen density, rounded up to the loops' bounds, so density 2.625
		// gives 840 and 263 slots.
		time = new long[(int) Math.ceil(320*density_N)];
		point_m = new int[(int) Math.ceil(320*density_N)];
		trans = new int[(int) Math.ceil(320*density_N)];

		y_axis = new int[(int) Math.ceil(320*density_N)];
		// The plot window is shorter than the sample buffer: at density 2 it holds 200 of the 640
		// samples.
		y_axis2 = new int[(int) Math.ceil(100*density_N)];
		y2_trans = new int[(int) Math.ceil(100*density_N)];
	    
	    // SurfaceView实现 tab1上绘制曲线 的功据实现
		sfv = findViewById(R.id.SurfaceView01);
		// Placing the surface on top with a transparent format lets the cleared canvas in
		// activeDraw show the layout underneath, so only the white trace is visible.
		sfv.setZOrderOnTop(true);  
		sfh = sfv.getHolder();  
		sfh.setFormat(PixelFormat.TRANSPARENT);		
		
		helper = new MyDatabaseHelper(this);
		
		// tab3布局关联
		ll_tab3 = findViewById(R.id.tab3);				
		recordList = findViewById(R.id.tab3_list_record);		
		// 创建子线程载入历史数据
        new RecordThread().start();
						
		// tab1按钮定义
		tab1_startBut = findViewById(R.id.tab1_startBut);
		tab1_resultBut = findViewById(R.id.tab1_resultBut);
		tab1_historyBut = findViewById(R.id.tab1_historyBut);
		tab1_trendBut = findViewById(R.id.tab1_trendBut);  
		       
		// 启动和停止按钮
		tab1_startBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// Resetting delayCount restarts the ten-tick wait before handleMessage begins
				// drawing.
				delayCount = 0;
				sfv.setVisibility(SurfaceView.VISIBLE);
				tab1_ll_but = findViewById(R.id.tab1_ll_but);
				tab1_ll_plate = findViewById(R.id.tab1_ll_plate);
				tab1_ll_but.setVisibility(LinearLayout.GONE);
				tab1_ll_plate.setVisibility(LinearLayout.VISIBLE);	
			    // 动画实现tab1启动模块的创建动画效果
				AnimationSet animationSet2 = new AnimationSet(true);
	    		ScaleAnimation scaleAni2 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);	
    			AlphaAnimation al2 = new AlphaAnimation(0 ,1);
    			animationSet2.addAnimation(scaleAni2);
    			animationSet2.addAnimation(al2);
    			animationSet2.setFillAfter(true); //设置是否停留在动画结束时的状态
    			animationSet2.setDuration(1000);
				tab1_ll_plate.startAnimation(animationSet2);												
				// Clearing the plot window and sample buffer keeps the previous run's trace and
				// values out of the new one; time needs no clearing because every slot is
				// rewritten before analysis.
				for(int u=0;u<100*density_N;u++){
					y_axis2[u] = 0;
				}				
				for(int u=0;u<320*density_N;u++){
					point_m[u] = 0;
				}
				isRun = true;
				mark = 0;
				// i and j must both start at 0: i indexes the buffers and j decides when the run
				// ends.
				i = 0;
				j = 0;
				// Posting updateThread starts the sample and message cycle, which keeps itself
				// going until j reaches 320*density_N.
				updateHandler.post(updateThread); // 开始采集并绘制曲线	   	 
			}
		});
		
		// 结果按钮
		tab1_resultBut.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				LayoutInflater inflater = LayoutInflater.from(BreathRateActivity.this);				
				final View myView1 = inflater.inflate(R.layout.dialog, null);
				
				// Averages the summed deviation from evenLevel over the num-1 intervals between
				// breaths (none below two breaths, where evenLevel gives 0); the result is shown
				// and stored as a whole percent.
				evenPercent = evenFraction/Math.max(num-1, 1);
				
				dialog_edit = myView1.findViewById(R.id.dialog_edit);
				// countName is -1 when the first loaded row was named user, and then the name
				// field keeps whatever the layout gives it.
				if(countName>=0){
				dialog_edit.setText(recordData[0][countName]);
				}
				
				tab1_digit1 = myView1.findViewById(R.id.tab1_digit1);
			    tab1_digit2 = myView1.findViewById(R.id.tab1_digit2);
			    ll_result_space = myView1.findViewById(R.id.result_space);	
			    tab1_even_digit1 = myView1.findViewById(R.id.tab1_even_digit1);
			    tab1_even_digit2 = myView1.findViewById(R.id.tab1_even_digit2);			    
			    ll_result_space_even = myView1.findViewById(R.id.result_space_even);
			    tx1_num = myView1.findViewById(R.id.tx1_num);
				tx1_assess = myView1.findViewById(R.id.tx1_assess);
				ratingbar1 = myView1.findViewById(R.id.ratingBar1);
				tx2_even = myView1.findViewById(R.id.tx2_even);
				tx2_assess = myView1.findViewById(R.id.tx2_assess);
				ratingbar2 = myView1.findViewById(R.id.ratingBar2);				
				
				// The dialog views must be bound above before assess and the digit display write
				// into them; before any finished run the inputs are 0, which rates Bad for the
				// rate and 0% Perfect for evenness.
				assess(timesNum, evenPercent);
				showNumber(timesNum+"");
				// The percentage is truncated, not rounded: 0.1667 shows as 16.
				showNumber_even((int)(evenPercent*100)+"");
				
				final Dialog dialog = new AlertDialog.Builder(BreathRateActivity.this)
				    .setTitle("RESULT")
				    .setView(myView1)
					.setPositiveButton("SAVE", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) { // 插入记录并更新ListView
							tab1_dialog_name = dialog_edit.getText().toString();			
							// The saved row gets the same truncated percentage string as the
							// display; the new list entry has no id key, and deletion reads ids
							// from a fresh query instead.
							mytab = new MytabOperate(helper.getWritableDatabase());
							mytab.insert(tab1_dialog_name, timesNum+"", (int)(evenPercent*100)+"%", timeCurrent);
										
							Map<String, String> map = new HashMap<String, String>();
							map.put("name", tab1_dialog_name);
							map.put("times", timesNum+"");
							map.put("even", (int)(evenPercent*100)+"%");
							map.put("date", timeCurrent);
							list.add(map);
							// The adapter reads list directly, so it only redraws the added map
							// after this notification.
							simpleAdapter.notifyDataSetChanged();	
						}
					})
					.setNegativeButton("DISCARD", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) { // 不插入记录直接返回						
						}
					})
				.create();
				dialog.show();				
			}
		});
		
		// 记录按钮
		tab1_historyBut.setOnClickListener(new View.OnClickListener() { // 点击记录按钮事件		
			@Override
			public void onClick(View v) {
        	    // Index 2 is the History tab, the third one added above.
        	    tabs.setCurrentTab(2);				
			}
		});
		
		// 曲线按钮
		tab1_trendBut.setOnClickListener(new View.OnClickListener() { // 点击曲线按钮事件		
			@Override
			public void onClick(View v) {		
				Dialog dialog2 = new AlertDialog.Builder(BreathRateActivity.this)
				.setTitle("Message")
				.setMessage("The feature is only supplied in pro version. Buy pro version, you can get more features and no ads. Only cost USD 0.99.")
				.setPositiveButton("Buy pro version", new DialogInterface.OnClickListener(){  
                    @Override  
                    public void onClick(DialogInterface dialog2, int which) {  
                    	// Opens a market: URI for another package; startActivity throws
                    	// ActivityNotFoundException when nothing on the device handles that
                    	// scheme.
                    	Uri uri = Uri.parse("market://details?id=org.app.breath_rate");
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);
                        it.setData(uri);
                        startActivity(it); 						
                    }								
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){  
                    @Override  
                    public void onClick(DialogInterface dialog2, int which) { 						
                    }  								
				})
				.create();
				dialog2.show();				
			}
		});		
		
		// 截获光标
		recordData = new MytabCursor(helper.getReadableDatabase()).find();
		helper = new MyDatabaseHelper(this);
		
		for(int x=0;x<recordData[0].length;x++){
			// Loading stops at the first row named user, at the latest the unfilled row after the
			// last record; countName becomes the index of the row before it, or -1 when the first
			// row is user.
			if(recordData[0][x].equals("user")){countName = x-1;break;}
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", recordData[0][x]);
			map.put("times", recordData[1][x]);
			map.put("even", recordData[2][x]);
			map.put("date", recordData[3][x]);
			map.put("id", recordData[4][x]);		
			list.add(map);
		}		
		
        // 绑定数据列表显示历史信息				
		simpleAdapter = new SimpleAdapter(BreathRateActivity.this, list, R.layout.list_record,
        new String[]{"name", "times", "even", "date"},
        new int[]{R.id.list_name, R.id.list_times, R.id.list_even, R.id.list_date});
		recordList.setAdapter(simpleAdapter);		
		recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 点击列表某一项事件		
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is kept in a field so the DELETE handler can still read it
				// after this listener returns.
				position_id = position;
				Dialog dialog2 = new AlertDialog.Builder(BreathRateActivity.this)
				.setMessage("Do you want to delete this item?")
				.setPositiveButton("DELETE", new DialogInterface.OnClickListener(){  
                    @Override  
                    public void onClick(DialogInterface dialog, int which) {  
                    	// The rows are re-read so that position_id indexes the current table; this
                    	// relies on list and the query returning records in the same order.
                    	recordData = new MytabCursor(helper.getReadableDatabase()).find(); // 刷新游标			
        				helper = new MyDatabaseHelper(BreathRateActivity.this);	        				
        				for(int x=0;x<recordData[0].length;x++){ // 遍历表        					
        					if(recordData[0][x].equals("user")){break;}
        					Map<String, String> map = new HashMap<String, String>();
        					map.put("id", recordData[4][x]);
        				}	        				
        				// Column 4 holds the id; parseInt throws if that cell is not a number, and
        				// the position must lie inside the returned rows.
        				table_id = Integer.parseInt(recordData[4][position_id]); 	        		    	
                    	// 执行删除记录操作
        		    	mytab=new MytabOperate(helper.getWritableDatabase());
    		    		mytab.delete(table_id);
    		    		int num = list.size();
                    	// The list entry is removed at the same position that selected the
                    	// database id, keeping the list and the table aligned.
                    	if(num>0){
                    		list.remove(position_id);
                    	    simpleAdapter.notifyDataSetChanged();	    		
                    	} 
        			}
				})
				.setNegativeButton("CANCEL", new DialogInterface.OnClickListener(){  
                    @Override  
                    public void onClick(DialogInterface dialog, int which) {                         					
                    }								
				})
				.create();
				dialog2.show();				
			}
		});										
	}
	
	public void onPause(){
		super.onPause(); 
	}	
	
	/** draw**/  
    void activeDraw() {  
    	// Locks a 320-pixel-wide strip as tall as 100*density_N; each sample value is used
    	// directly as its y pixel, so larger values plot lower on the surface.
    	Canvas canvas = sfh.lockCanvas(new Rect(0, 0, 320, (int) (100*density_N)));
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);		
		Paint mPaint2 = new Paint();
		mPaint2.setColor(Color.WHITE);
		mPaint2.setStrokeWidth(2);
		mPaint2.setAntiAlias(true);	
		
		// Each segment joins sample i-1 to sample i at one pixel per sample, so the window of
		// 100*density_N samples spans that many pixels, oldest at the left.
		int yy = 0,xx=0,temp_y = y_axis2[0];		
		
		for(int i=1;i<100*density_N;i++)
		{
			xx=i;
			yy=y_axis2[i];
			canvas.drawLine(xx-1, temp_y, xx, yy, mPaint2);
			temp_y=yy;
		}		
		sfh.unlockCanvasAndPost(canvas);   
    }    	
	
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * creating the activity, the main thread; its messages and the posted updateThread both run
     * there, interleaved with UI events.
     */
    Handler updateHandler = new Handler() {  	 
		@Override  
		public void handleMessage(Message msg) {  			
			// The counter starts at 0 on each start click, so the first nine ticks fill the window
			// without drawing and the tenth tick draws for the first time.
			delayCount++;			
			// j was already incremented by updateThread, so this check sees the count after the
			// sample just taken; the last sample makes j equal the limit and sends control to the
			// analysis branch once.
			if(j<320*density_N)
			{		
				// Shifting left by one and appending point2 keeps y_axis2 as the newest
				// 100*density_N samples; at density 2, 199 values move and slot 199 receives the
				// new one.
				for(int u=0;u<100*density_N-1;u++)
				{
					y_axis2[u] = y_axis2[u+1]; // data shift left	
				}					
				y_axis2[y_axis2.length-1] = point2;
				if(delayCount>=10){
					activeDraw();
				}
				updateHandler.post(updateThread);					
			}
			else
			{				
				/*trans数据处理更新*/
				transform();
				/*y_axis数据更新*/
				for (int u = 0; u < 320*density_N; u++) {
					y_axis[u] = trans[u]; 
				}
				// Order matters: transform has set trans, max and min, and countNum, countTime and
				// evenLevel repeat the same edge detection on them, so the later two find exactly
				// num falling edges to fill their arrays.
				num = countNum();					
				timesNum = countTime(num);
				evenFraction = evenLevel(num);
				
				mark = 1;								
				// Showing the button row and hiding the surface ends the run; no further
				// updateThread is posted from this branch.
				tab1_ll_but.setVisibility(LinearLayout.VISIBLE);
				sfv.setVisibility(SurfaceView.GONE);													
			    // 动画实现取消按钮动画效果
				AnimationSet animationSet = new AnimationSet(true);
	    		ScaleAnimation scaleAni = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);	
    			AlphaAnimation al = new AlphaAnimation(1 ,0);
    			animationSet.addAnimation(scaleAni);
    			animationSet.addAnimation(al);
    			animationSet.setFillAfter(true); //设置是否停留在动画结束时的状态
    			animationSet.setDuration(1000);
				tab1_ll_plate.startAnimation(animationSet);												 														
			}
		}
	};  	 
	
	/**
	 * Takes one sample per run: it waits 100 ms, records mm/50 with its timestamp and hands a
	 * message to updateHandler, which posts it again. At density 2 a measurement is 640 samples
	 * and so lasts at least 64 seconds.
	 */
	Runnable updateThread = new Runnable(){
	public void run() {					
			if(j<320*density_N){
				Message msg = updateHandler.obtainMessage();  
				msg.arg1=mm;	
				try {
					// The sleep spaces samples at least 100 ms apart and blocks the handler's
					// thread while it waits.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}						
				// Integer division by 50 truncates: raw values 0 to 49 all store 0, and 50 to 99
				// store 1.
				point_m[i] = mm/50;  
				time[i] = System.currentTimeMillis(); /*时间轴数据采集*/				
				point2 = point_m[i];     	 
				i++;
				j++;				
				updateHandler.sendMessage(msg); 
			}
			else if(j>=320*density_N){ // 切换成绘制静态图的模式
				mark = 1;								
			}
		}  	 
	};  
	
   /**
    * Two passes find the largest and smallest sample and publish them to the static max and min
    * the detectors read; trans is each sample minus min, so it ranges from 0 to max-min. max
    * starts at 0 and so is never below 0. Example: samples 12, 20, 15 give min 12, max 20 and
    * trans 0, 8, 3.
    */
   public void transform(){
		int min = point_m[0],max = 0;	
		for(int q=0;q<320*density_N;q++){
			if(max<point_m[q]){
				max=point_m[q];
			} 
		}		
		for(int q=0;q<320*density_N;q++){
			if(min>point_m[q]){
				min=point_m[q];
			} 
		}
		BreathRateActivity.max = max;
		BreathRateActivity.min = min;
		for(int q=0;q<320*density_N;q++){
			trans[q] = point_m[q]-min; 
		}
	}
   
   /**
    * Counts breaths as rise-then-fall cycles. delta telescopes to trans[p]-trans[p-3], the change
    * over three samples; a rise above a quarter of the range arms the detector, and a later fall
    * below minus that quarter counts one breath and disarms it. Example: with max-min 40 the
    * threshold is 10, so a rise of 12 followed later by a drop of 11 counts 1, and repeated drops
    * without a new rise count nothing more.
    */
   public static int countNum(){
	    int delta = 0, count = 0, mark_count=0; 
	    for(int p=3;p<320*density_N;p++){
    		delta = (trans[p]-trans[p-1])+(trans[p-1]-trans[p-2])+(trans[p-2]-trans[p-3]);
    		if(delta>(max-min)/4&&mark_count==0){mark_count=1;} 
    		if(delta<(min-max)/4&&mark_count==1){count++;mark_count=0;}
    	}  
	    return count;
   }
   
   /**
    * Repeats countNum's detection, records time[p] at each falling edge, and divides the breaths
    * between the first and last edge by the elapsed seconds. Example: 5 edges with the last 16000
    * ms after the first give 60*4/16 = 15 per minute, truncated to int.
    */
   public static int countTime(int breath_Num){
	    // 少于两次呼吸时无法计算间隔
	    if(breath_Num<2){return 0;}
	    int delta = 0, mark_count=0, tc=0, t=0; 
	    // One slot is filled per falling edge, so breath_Num must be the count countNum found on
	    // the same trans, max and min.
	    long[] timeCount = new long[breath_Num];
	    for(int p=3;p<320*density_N;p++){
    		delta = (trans[p]-trans[p-1])+(trans[p-1]-trans[p-2])+(trans[p-2]-trans[p-3]);
    		if(delta>(max-min)/4&&mark_count==0){mark_count=1;} 
    		if(delta<(min-max)/4&&mark_count==1){mark_count=0;timeCount[tc]=time[p];tc++;}
    	}  	
    	t = (int) ((float)(60*(breath_Num-1))/(float)((timeCount[breath_Num-1]-timeCount[0])/1000.0));
	    return t;
   }
   
   /**
    * Finds the same falling-edge times, averages the gaps as an integer, and sums each gap's
    * absolute deviation from that mean divided by the mean. Example: gaps of 4000, 5000 and 3000
    * ms average 4000 and give 0 + 0.25 + 0.25 = 0.5; the result click divides this by the 3
    * intervals, giving about 0.167.
    */
   public static float evenLevel(int breath_Num){
	    // 少于两次呼吸时无法计算间隔
	    if(breath_Num<2){return 0;}
	    int delta = 0, aver = 0, mark_count=0, tc=0; 
	    float even = 0;
	    long[] timeCount = new long[breath_Num];
	    for(int p=3;p<320*density_N;p++){
    		delta = (trans[p]-trans[p-1])+(trans[p-1]-trans[p-2])+(trans[p-2]-trans[p-3]);
    		if(delta>(max-min)/4&&mark_count==0){mark_count=1;} 
    		if(delta<(min-max)/4&&mark_count==1){mark_count=0;timeCount[tc]=time[p];tc++;}
    	}  	
	    for(int i=0;i<breath_Num-1;i++){
	    	 // Gaps are cast to int and summed in an int, and the mean is integer-divided, so
	    	 // fractions of a millisecond are dropped: gaps of 1000 and 1001 average 1000.
	    	 aver = aver + (int) (timeCount[i+1]-timeCount[i]); // 累计时间
	    } 
	    aver = aver /(breath_Num-1);  // 均匀呼吸条件下，每次呼吸间隔累积时间的平均times
	    for(int j=0;j<breath_Num-1;j++){	    	 
	    	even = Math.abs(timeCount[j+1]-timeCount[j] - aver)/(float)aver + even;
	    }	
	    return even;
   }        
   
	/**
	 * Confirmation for leaving: YES ends the whole process with System.exit(0) rather than
	 * finishing the activity, and NO only closes the dialog.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to log out?");
        builder.setTitle("Comfirm");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener(){  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();
   			    System.exit(0);  
            }   
        });  
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener(){  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();
            }  
        });  
        builder.create().show(); // 创建按钮对话框			
	}	 
	
	/**
	 * Only the first BACK press opens the confirmation, not its auto-repeats; the method returns
	 * false for every key and does not call the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	this.dialog();	
        }
		return false;
	}
	
	/**
	 * Shows a value from 0 to 99 as one or two digit images. Below 10 only tab1_digit1 is shown
	 * and the spacer is hidden; from 10 the tens digit goes to tab1_digit2 and the units to
	 * tab1_digit1, so 27 gives 2 and 7. Values outside 0 to 99 change no view, and a non-numeric
	 * string makes parseInt throw.
	 */
	private void showNumber(String str)  
	{
		int num = Integer.parseInt(str);
        if(num>=0&&num<10){
        	ll_result_space.setVisibility(LinearLayout.GONE);        	
        	tab1_digit2.setVisibility(ImageView.GONE);
        	tab1_digit1.setVisibility(ImageView.VISIBLE);
        	switch(num){   		
    		case 0: tab1_digit1.setImageResource(R.drawable.num0_img);break;
    		case 1: tab1_digit1.setImageResource(R.drawable.num1_img);break;
    		case 2: tab1_digit1.setImageResource(R.drawable.num2_img);break;
    		case 3: tab1_digit1.setImageResource(R.drawable.num3_img);break;
    		case 4: tab1_digit1.setImageResource(R.drawable.num4_img);break;
    		case 5: tab1_digit1.setImageResource(R.drawable.num5_img);break;
    		case 6: tab1_digit1.setImageResource(R.drawable.num6_img);break;
    		case 7: tab1_digit1.setImageResource(R.drawable.num7_img);break;
    		case 8: tab1_digit1.setImageResource(R.drawable.num8_img);break;
    		case 9: tab1_digit1.setImageResource(R.drawable.num9_img);break;
        	}       	    
        }else if(num>=10&&num<100){
        	tab1_digit2.setVisibility(ImageView.VISIBLE);
        	tab1_digit1.setVisibility(ImageView.VISIBLE);
        	ll_result_space.setVisibility(LinearLayout.VISIBLE);
        	int d2 = num/10;
        	int d1 = num - d2*10; 
        	switch(d2){
    		case 0: tab1_digit2.setImageResource(R.drawable.num0_img);break;
    		case 1: tab1_digit2.setImageResource(R.drawable.num1_img);break;
    		case 2: tab1_digit2.setImageResource(R.drawable.num2_img);break;
    		case 3: tab1_digit2.setImageResource(R.drawable.num3_img);break;
    		case 4: tab1_digit2.setImageResource(R.drawable.num4_img);break;
    		case 5: tab1_digit2.setImageResource(R.drawable.num5_img);break;
    		case 6: tab1_digit2.setImageResource(R.drawable.num6_img);break;
    		case 7: tab1_digit2.setImageResource(R.drawable.num7_img);break;
    		case 8: tab1_digit2.setImageResource(R.drawable.num8_img);break;
    		case 9: tab1_digit2.setImageResource(R.drawable.num9_img);break;
        	}       	
        	switch(d1){
    		case 0: tab1_digit1.setImageResource(R.drawable.num0_img);break;
    		case 1: tab1_digit1.setImageResource(R.drawable.num1_img);break;
    		case 2: tab1_digit1.setImageResource(R.drawable.num2_img);break;
    		case 3: tab1_digit1.setImageResource(R.drawable.num3_img);break;
    		case 4: tab1_digit1.setImageResource(R.drawable.num4_img);break;
    		case 5: tab1_digit1.setImageResource(R.drawable.num5_img);break;
    		case 6: tab1_digit1.setImageResource(R.drawable.num6_img);break;
    		case 7: tab1_digit1.setImageResource(R.drawable.num7_img);break;
    		case 8: tab1_digit1.setImageResource(R.drawable.num8_img);break;
    		case 9: tab1_digit1.setImageResource(R.drawable.num9_img);break;
        	}       	
        }
	}
	
	/**
	 * Uses the same digit rendering as showNumber on the evenness views; a percentage of 100 or
	 * more, which an evenPercent of 1 or above produces, changes no view.
	 */
	private void showNumber_even(String str)  
	{
		int num = Integer.parseInt(str);
        if(num>=0&&num<10){
        	ll_result_space_even.setVisibility(LinearLayout.GONE);        	
        	tab1_even_digit2.setVisibility(ImageView.GONE);
        	tab1_even_digit1.setVisibility(ImageView.VISIBLE);
        	switch(num){   		
    		case 0: tab1_even_digit1.setImageResource(R.drawable.num0_img);break;
    		case 1: tab1_even_digit1.setImageResource(R.drawable.num1_img);break;
    		case 2: tab1_even_digit1.setImageResource(R.drawable.num2_img);break;
    		case 3: tab1_even_digit1.setImageResource(R.drawable.num3_img);break;
    		case 4: tab1_even_digit1.setImageResource(R.drawable.num4_img);break;
    		case 5: tab1_even_digit1.setImageResource(R.drawable.num5_img);break;
    		case 6: tab1_even_digit1.setImageResource(R.drawable.num6_img);break;
    		case 7: tab1_even_digit1.setImageResource(R.drawable.num7_img);break;
    		case 8: tab1_even_digit1.setImageResource(R.drawable.num8_img);break;
    		case 9: tab1_even_digit1.setImageResource(R.drawable.num9_img);break;
        	}       	    
        }else if(num>=10&&num<100){
        	tab1_even_digit2.setVisibility(ImageView.VISIBLE);
        	tab1_even_digit1.setVisibility(ImageView.VISIBLE);
        	ll_result_space_even.setVisibility(LinearLayout.VISIBLE);
        	int d2 = num/10;
        	int d1 = num - d2*10; 
        	switch(d2){
    		case 0: tab1_even_digit2.setImageResource(R.drawable.num0_img);break;
    		case 1: tab1_even_digit2.setImageResource(R.drawable.num1_img);break;
    		case 2: tab1_even_digit2.setImageResource(R.drawable.num2_img);break;
    		case 3: tab1_even_digit2.setImageResource(R.drawable.num3_img);break;
    		case 4: tab1_even_digit2.setImageResource(R.drawable.num4_img);break;
    		case 5: tab1_even_digit2.setImageResource(R.drawable.num5_img);break;
    		case 6: tab1_even_digit2.setImageResource(R.drawable.num6_img);break;
    		case 7: tab1_even_digit2.setImageResource(R.drawable.num7_img);break;
    		case 8: tab1_even_digit2.setImageResource(R.drawable.num8_img);break;
    		case 9: tab1_even_digit2.setImageResource(R.drawable.num9_img);break;
        	}       	
        	switch(d1){
    		case 0: tab1_even_digit1.setImageResource(R.drawable.num0_img);break;
    		case 1: tab1_even_digit1.setImageResource(R.drawable.num1_img);break;
    		case 2: tab1_even_digit1.setImageResource(R.drawable.num2_img);break;
    		case 3: tab1_even_digit1.setImageResource(R.drawable.num3_img);break;
    		case 4: tab1_even_digit1.setImageResource(R.drawable.num4_img);break;
    		case 5: tab1_even_digit1.setImageResource(R.drawable.num5_img);break;
    		case 6: tab1_even_digit1.setImageResource(R.drawable.num6_img);break;
    		case 7: tab1_even_digit1.setImageResource(R.drawable.num7_img);break;
    		case 8: tab1_even_digit1.setImageResource(R.drawable.num8_img);break;
    		case 9: tab1_even_digit1.setImageResource(R.drawable.num9_img);break;
        	}       	
        }
	}
	
	/**
	 * Rates breaths per minute in five bands: 15 to 20 gets 5 stars, 13–14 or 21–24 gets 4, 11–12
	 * or 25–34 gets 3, 8–10 or 35–39 gets 2, and anything else 1. The evenness comparison and all
	 * texts read the fields timesNum and evenPercent rather than the parameters; the only caller
	 * passes those same fields.
	 */
	private void assess(int num, float even)
	{	
        if(num>=8&&num<40){
        	if((num>=8&&num<11)||(num>=35&&num<40)){ratingbar1.setRating(2);tx1_num.setText(timesNum+" times/minute");tx1_assess.setText("Low");
        	}else if((num>=11&&num<13)||(num>=25&&num<35)){ratingbar1.setRating(3);tx1_num.setText(timesNum+" times/minute");tx1_assess.setText("Not Good");
        	}else if((num>=13&&num<15)||(num>20&&num<25)){ratingbar1.setRating(4);tx1_num.setText(timesNum+" times/minute");tx1_assess.setText("Good");
        	}else if(num>=15&&num<=20){ratingbar1.setRating(5);tx1_num.setText(timesNum+" times/minute");tx1_assess.setText("Perfect");}
        }else{
        	ratingbar1.setRating(1);tx1_num.setText(timesNum+" times/minute");tx1_assess.setText("Bad");
        }
        
        // Evenness falls by one star per 0.05 step, from 5 below 0.05 to 1 at 0.2 and above; for
        // example, 0.1667 gives 2 stars, 16% and Low.
        if(evenPercent<0.05){
        	ratingbar2.setRating(5);tx2_even.setText((int)(evenPercent*100)+"%");tx2_assess.setText("Perfect");
        }else if(evenPercent>=0.05&&evenPercent<0.1){
        	ratingbar2.setRating(4);tx2_even.setText((int)(evenPercent*100)+"%");tx2_assess.setText("Good");
        }else if(evenPercent>=0.1&&evenPercent<0.15){
        	ratingbar2.setRating(3);tx2_even.setText((int)(evenPercent*100)+"%");tx2_assess.setText("Not Good");
        }else if(evenPercent>=0.15&&evenPercent<0.2){
        	ratingbar2.setRating(2);tx2_even.setText((int)(evenPercent*100)+"%");tx2_assess.setText("Low"); 
        }else if(evenPercent>=0.2){
        	ratingbar2.setRating(1);tx2_even.setText((int)(evenPercent*100)+"%");tx2_assess.setText("Bad");
        }
	}

}
