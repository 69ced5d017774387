/*
 * Shows a modal form that collects a user name, password, server URL and daily run time, then
 * checks and stores them. Save starts a worker thread that pings the server and reads a properties
 * response naming a target URL and credential name. The worker then checks the credentials against
 * that URL with Basic auth, stores them with cmdkey and registers a daily task with schtasks. It
 * opens a dialog at each step and ends the JVM on success. A once-per-second timer, started on the
 * UI thread, greys out Save while saveMode is 2. The worker restores the button on failure. Skip
 * and a confirmed close both call System.exit.
 */
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SWTConfirmationWithLabelComposite extends Shell {
	/**
	 * Joins the path of the window icon and the path of the executable that the scheduled task
	 * runs.
	 */
	public final String FILE_SEPARATOR = System.getProperty("file.separator");
	private final int MINIMUM_WIDTH = 350;
	private final int MINIMUM_HEIGHT = 300;
	private Label userNameLabel = null;
	private Text userNameInputText = null;
	private Label passwordLabel = null;
	private Text passwordInputText = null;
	private Label paraCloudUrlLabel = null;
	private Label schedulelabel = null;
	private Text paraCloudUrlInputText = null;
	private String sharePointUrl = null;
	private String cloudName = null;
	private String pbAdminName = null;
	/**
	 * Holds either the HTTP status as text or, when the request threw, the exception text, so only
	 * an actual 200 status passes the check in save.
	 */
	private String responseCode = null;
	/**
	 * Run time as "HH:mm" taken from the time picker and passed to schtasks /st. For example, 7
	 * hours and 5 minutes give "07:05".
	 */
	private String time;
	private Button btnForClose = null;
	private boolean loadingStatus = true;
	/**
	 * 1 means idle and 2 means a save is running. The Save handler and the worker write it, and
	 * the timer's UI runnable reads it.
	 */
	private int saveMode = 1;
	Button btnForSave;
	private TimerTask setAttrTimerTask = null;
	private Timer setAttrTimer = null;
	String reponseForPing; 
	/**
	 * A new worker thread is created on each Save click. It runs save off the UI thread so the
	 * window keeps painting while requests and commands block.
	 */
	private Thread attrThread = null;	
	String paraCloudUrl;
	static String IpAddress;
	String userName;
	Shell Shellclose;
	String password;
	private String Errortxt = "Terminating this operation may leave the application in an inconsistent";
	private String Errortxt1 = " state and you may have to run the Installation program again. ";
	private String Errortxt2 = "Are you sure you want to abort?";
	/**
	 * Shared by all three requests in save. Each step replaces it with a new connection.
	 */
	static HttpURLConnection conn;
	
	/**
	 * Opens as an application-modal child at the parent's position, with Escape blocked so it
	 * cannot dismiss the window.
	 */
	public SWTConfirmationWithLabelComposite(Shell parent) throws Exception {
		super(parent, SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.MIN);
		setLocation(parent.getLocation());
		getShell().setSize(300, 300);
		disableEscapeKey();
	}
	
	
	public SWTConfirmationWithLabelComposite(Shell parent, int style) throws Exception {
		super(parent, style);
		setLocation(parent.getLocation());
		disableEscapeKey();
	}
	
	/**
	 * Used by main. It centres a 300 px square on the default display's client area. For example,
	 * 1920x1080 gives x = 960 - 150 = 810 and y = 540 - 150 = 390.
	 */
	public SWTConfirmationWithLabelComposite() throws Exception {
		super(SWT.MIN | SWT.CLOSE);
		int xAxisLocation = (getShell().getDisplay().getClientArea().width / 2) - (300 / 2);
		int yAxisLocation = (getShell().getDisplay().getClientArea().height / 2) - (300 / 2);
		getShell().setLocation(xAxisLocation, yAxisLocation);
		disableEscapeKey();
	}
	
	/**
	 * Builds all widgets, then blocks in the event loop until the shell is disposed. It then
	 * disposes the whole display, so it can run only once per display.
	 */
	public void openShell() throws Exception{
		Shell shell = getShell();
		GridLayout shellGridLayout = new GridLayout();
		GridData shellGridData = new GridData();
		shellGridLayout.marginLeft = 0;
		shellGridLayout.marginTop = 0;
		shellGridLayout.marginBottom = 0;
		shellGridLayout.horizontalSpacing = 0;
		shellGridLayout.verticalSpacing = 0;
		shellGridLayout.marginRight = 0;
		shellGridLayout.marginWidth = 0;
		shellGridLayout.marginHeight = 0;
		// Resolved against the working directory; the image is scaled to 72x72 for the title bar
		// icon.
		ImageData registrationImageData = new ImageData("resource" + FILE_SEPARATOR + "ParaBlu_3_New.png");
		Image registrationImage = new Image(shell.getDisplay(), registrationImageData.scaledTo(72, 72));
		System.out.println(shell.getSize()+"sssssssss");
		shell.setSize(shell.getSize());
		shell.setImage(registrationImage);
		shell.setText("Parablu O365 Mapping");
		int xAxisLocation = (shell.getDisplay().getClientArea().width / 2) - (300 / 2);
		int yAxisLocation = (shell.getDisplay().getClientArea().height / 2) - (300 / 2);
		shell.setLocation(xAxisLocation,yAxisLocation);
		shell.setBackgroundMode(SWT.INHERIT_DEFAULT);
		shell.setLayout(shellGridLayout);
		shell.setLayoutData(shellGridData);
		// This size is later replaced by pack() before the shell opens.
		shell.setSize(300, 335);
		 int textBoxHeight = 15;
	     int textBoxWidth = 150;
	     // asyncExec queues the timer start, which runs only once the event loop below begins
	     // dispatching.
	     Runnable runnable = () -> startAttrBackup(shell);
			shell.getDisplay().asyncExec(runnable);
		GridLayout registrationPanelGridLayout = new GridLayout();
		GridLayout registrationInputPanelGridLayoutForUserInputs = new GridLayout();
		GridData registrationPanelGridData = new GridData(GridData.FILL_BOTH);
		registrationPanelGridLayout.marginLeft = 10;
		registrationPanelGridLayout.marginRight = 0;
		registrationPanelGridLayout.numColumns = 1;
		registrationPanelGridLayout.marginTop = 0;
		registrationInputPanelGridLayoutForUserInputs.numColumns = 2;
		registrationInputPanelGridLayoutForUserInputs.makeColumnsEqualWidth = false;
		registrationInputPanelGridLayoutForUserInputs.marginLeft = 0;
		registrationInputPanelGridLayoutForUserInputs.verticalSpacing = 15;
		registrationInputPanelGridLayoutForUserInputs.marginHeight = 4;
		registrationInputPanelGridLayoutForUserInputs.horizontalSpacing = 60;
		registrationInputPanelGridLayoutForUserInputs.marginTop = 0;
		Composite registrationPanel = new Composite(shell, SWT.NONE);
		registrationPanel.setLayoutData(new GridData(GridData.FILL_BOTH));
		registrationPanel.setLayout(registrationPanelGridLayout);
		registrationPanelGridData.minimumWidth = MINIMUM_WIDTH;
		registrationPanelGridData.minimumHeight = MINIMUM_HEIGHT;
		registrationPanel.setLayoutData(registrationPanelGridData);
		
		Composite compositeForHeading = new Composite(registrationPanel, SWT.LEFT);
		GridLayout textLayout = new GridLayout();
		textLayout.numColumns = 1;
		compositeForHeading.setLayout(textLayout);
		Label conf = new Label(compositeForHeading, SWT.LEFT | SWT.BOLD);
		conf.setText("The values you enter below will be saved securely in Windows \nCredential Manager for future use.\nIf you wish to do so, please enter the values and click \"Save\".\nIf not, you may click \"Skip\" to complete the rest of the installation.");
		final FontData[] fD = conf.getFont().getFontData();
        fD[0].setHeight(9);
        conf.setFont(new Font(shell.getDisplay(),fD[0]));
        conf.setFont(new Font(null, "Times New Roman", 9, SWT.BOLD));
        conf.setEnabled(true);

		Group registrationPanelForCloudAndUserInputs = new Group(registrationPanel, SWT.SHADOW_IN);
		registrationPanelForCloudAndUserInputs.setText("SharePoint Admin User Details");
		GridLayout registrationPanelForCloudAndUserInputsGridLayout = new GridLayout();
		registrationPanelForCloudAndUserInputsGridLayout.marginLeft = 0;
		registrationPanelForCloudAndUserInputsGridLayout.marginWidth = 0;
		registrationPanelForCloudAndUserInputsGridLayout.marginRight = 0;
		registrationPanelForCloudAndUserInputsGridLayout.marginTop = 0;
		registrationPanelForCloudAndUserInputs.setLayout(registrationPanelForCloudAndUserInputsGridLayout);
		
		Composite compositeForUserDeatils = new Composite(registrationPanelForCloudAndUserInputs, SWT.LEFT);
		GridLayout UserDeatilsLayout = new GridLayout();
		UserDeatilsLayout.numColumns = 2;
		UserDeatilsLayout.makeColumnsEqualWidth = false;
		UserDeatilsLayout.marginTop = 0;
		UserDeatilsLayout.horizontalSpacing = 40;
		UserDeatilsLayout.marginRight = 10;
		UserDeatilsLayout.verticalSpacing = 15;
		compositeForUserDeatils.setLayout(UserDeatilsLayout);

		userNameLabel = new Label(compositeForUserDeatils, SWT.SHADOW_IN);
		userNameLabel.setText("User Name ");
		userNameLabel.setToolTipText("");
		
		userNameInputText = new Text(compositeForUserDeatils, SWT.BORDER);
		userNameInputText.setTextLimit(320);
		// Gives a 150x15 size hint. The same GridData is also set on the password and URL fields.
		GridData textBoxGridData =new GridData();
		textBoxGridData.heightHint=textBoxHeight;
		textBoxGridData.widthHint=textBoxWidth;
		userNameInputText.setLayoutData(textBoxGridData);
		

		passwordLabel = new Label(compositeForUserDeatils, SWT.SHADOW_IN);
		passwordLabel.setText("Password");
		passwordLabel.setToolTipText("");
		
		passwordInputText = new Text(compositeForUserDeatils, SWT.BORDER | SWT.BOLD);
		passwordInputText.setTextLimit(320);
		passwordInputText.setLayoutData(textBoxGridData);
		// Masks each typed character with '*' while getText still returns the real value.
		passwordInputText.setEchoChar('*');
        
        final FontData[] fD1 = passwordInputText.getFont().getFontData();
        fD1[0].setHeight(12);
        passwordInputText.setFont(new Font(shell.getDisplay(),fD1[0]));   
        
        Composite compositeForTime = new Composite(registrationPanel, SWT.LEFT);
		GridLayout TimeLayout = new GridLayout();
		TimeLayout.numColumns = 2;
		TimeLayout.makeColumnsEqualWidth = false;
		TimeLayout.marginTop = 15;
		TimeLayout.horizontalSpacing = 23;
		TimeLayout.marginRight = 0;
		TimeLayout.verticalSpacing = 15;
		compositeForTime.setLayout(TimeLayout);
		
		paraCloudUrlLabel = new Label(compositeForTime, SWT.SHADOW_IN);
		paraCloudUrlLabel.setText("ParaCloud URL");
		paraCloudUrlLabel.setToolTipText("");
		
		paraCloudUrlInputText = new Text(compositeForTime, SWT.BORDER);
		paraCloudUrlInputText.setTextLimit(320);
		paraCloudUrlInputText.setLayoutData(textBoxGridData);
		
		
		schedulelabel =new Label(compositeForTime, SWT.SHADOW_IN);
		schedulelabel.setText("Run daily at");
		schedulelabel.setToolTipText("");
		
		DateTime dateTime = new DateTime(compositeForTime, SWT.BORDER | SWT.TIME | SWT.LONG | SWT.DROP_DOWN);
        dateTime.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // Starts the picker at midnight, so if the user leaves it unchanged, time becomes "00:00".
        dateTime.setTime(00, 00, 00);
		
		Composite compositeForSave = new Composite(registrationPanel, SWT.LEFT);
		GridLayout saveLayout = new GridLayout();
		GridData saveGridData = new GridData();
		saveGridData.horizontalAlignment = GridData.CENTER;
		saveGridData.widthHint = 66;
		saveLayout.numColumns = 3;
		saveLayout.makeColumnsEqualWidth = false;
		saveLayout.marginTop = 0;
		saveLayout.horizontalSpacing = 14;
		saveLayout.marginRight = 0;
		saveLayout.verticalSpacing = 30;
		saveLayout.marginBottom = 20;
		compositeForSave.setLayout(saveLayout);

		// The blank text fills the first of three columns, which pushes Save and Skip to the
		// right.
		Label spacerLabel = new Label(compositeForSave, SWT.SHADOW_IN);
		spacerLabel.setText("                                          ");
		spacerLabel.setToolTipText("");
		spacerLabel.setEnabled(false);
		
		btnForSave = new Button(compositeForSave, SWT.RIGHT | SWT.PUSH);
		btnForSave.setText("Save");
		btnForSave.setLayoutData(saveGridData);
		btnForSave.setAlignment(SWT.CENTER);

		btnForSave.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Widget values are read here on the UI thread because SWT throws if widgets are
				// touched from another thread. The dialogs are created here too; the worker only
				// opens them through syncExec.
				userName = userNameInputText.getText();
				password = passwordInputText.getText();
				paraCloudUrl = paraCloudUrlInputText.getText();
				time = String.format("%02d:%02d", dateTime.getHours(), dateTime.getMinutes());
				MessageBox errorDialog = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
				MessageBox successDialog = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
				// The next timer tick sees 2 and disables the button with the text "Saving".
				saveMode = 2;
				attrThread = new Thread(() -> {
					// On success, the timer is cancelled and the JVM exits. Otherwise saveMode
					// returns to 1 and syncExec re-enables Save so the user can correct the values
					// and retry.
					if (save(errorDialog, successDialog)) {
						setAttrTimer.cancel();
						System.exit(0);
					}
					saveMode = 1;
					Display.getDefault().syncExec(() -> {
						btnForSave.setText("Save");
						btnForSave.setEnabled(true);
					});
				});
				attrThread.start();
			}

				// verifies the values and saves them, stopping at the first failure with its message
				private boolean save(MessageBox errorDialog, MessageBox successDialog) {
					try {
						conn = (HttpURLConnection) new URL(paraCloudUrl + "/ping").openConnection();
						if (conn.getResponseCode() != 200) {
							showErrorMsg(errorDialog);
							return false;
						}
						// Reading the body consumes the ping response; reponseForPing is not used
						// further in this class.
						reponseForPing = new String(conn.getInputStream().readAllBytes());
					} catch (IOException e) {
						showErrorMsg(errorDialog);
						return false;
					}
					try {
						// Step two parses the reply as Java properties (key=value lines). An I/O
						// failure and a missing sharePointUrl key both end in the same dialog.
						conn = (HttpURLConnection) new URL(paraCloudUrl + "/sharepoint").openConnection();
						Properties sharePoint = new Properties();
						sharePoint.load(conn.getInputStream());
						sharePointUrl = sharePoint.getProperty("sharePointUrl");
						cloudName = sharePoint.getProperty("cloudName");
					} catch (IOException e) {
						sharePointUrl = null;
					}
					if (sharePointUrl == null) {
						showErrorMsgForSp(errorDialog);
						return false;
					}
					try {
						conn = (HttpURLConnection) new URL(sharePointUrl).openConnection();
						// getResponseCode sends the request with a Basic header built from
						// "user:password". Any non-200 status, or an exception, fails the login
						// check.
						conn.setRequestProperty("Authorization", "Basic " + encodeUTFBase64(userName + ":" + password));
						responseCode = String.valueOf(conn.getResponseCode());
					} catch (IOException e) {
						responseCode = e.toString();
					}
					if (!"200".equals(responseCode)) {
						showErrorMsg2(errorDialog);
						return false;
					}
					// Stores the credential under the name received from the server. A nonzero or
					// -1 exit code stops before any success dialog.
					if (run("cmdkey", "/generic:" + cloudName, "/user:" + userName, "/pass:" + password) != 0) {
						showEorrorMsg1(errorDialog);
						return false;
					}
					successMsgCredman(successDialog);
					// /f replaces any existing task with this name. /sc daily at time runs
					// O365Mapping.exe from the current working directory.
					if (run("schtasks", "/create", "/f", "/sc", "daily", "/tn", "Parablu O365 Mapping", "/st", time, "/tr",
							System.getProperty("user.dir") + FILE_SEPARATOR + "O365Mapping.exe") != 0) {
						showErrorMsgForSch(errorDialog);
						return false;
					}
					successMsgForSch(successDialog);
					return true;
				}

				// runs a Windows command and returns its exit code, -1 when it cannot be run
				private int run(String... command) {
					try {
						// inheritIO sends the command's output to this process's console. waitFor
						// blocks only the worker thread.
						return new ProcessBuilder(command).inheritIO().start().waitFor();
					} catch (IOException | InterruptedException e) {
						System.out.println("Exception " + e);
						return -1;
					}
				}
				 
				private void showErrorMsgForSch(MessageBox dialog) {
					// syncExec holds the worker until the modal MessageBox closes, so the dialogs
					// of one save appear one after another in step order.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							dialog.setText("Scheduler Entry");
							dialog.setMessage("Failed to add Schedule");
							dialog.open();
						}
					});
				}

				private void successMsgForSch(MessageBox dialog) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							dialog.setText("Scheduler Entry");
							dialog.setMessage("Schedule added successfully");
							dialog.open();
						}
					});
				}
			
				private void showErrorMsg2(MessageBox dialog) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							dialog.setText("Username and Password");
							dialog.setMessage("Failed to login with the given Username, Password and SharePoint URL");
							dialog.open();
						}
					});
				}
				
				private void showEorrorMsg1(MessageBox dialog) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							// Opens a fresh warning box on the UI thread instead of the one passed
							// in.
							MessageBox dialog = new MessageBox(shell, SWT.ICON_WARNING| SWT.OK);
							dialog.setText("Username and Password");
							dialog.setMessage("Failed to add credentials in Credential Manager");
							dialog.open();
						}
					});
				}
				
				private void successMsgCredman(MessageBox dialog) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							dialog.setText("Username and Password");
							dialog.setMessage("Successfully added and verified Username and Password");
							dialog.open();
						}
					});
				}

				private void showErrorMsgForSp(MessageBox dialog) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							dialog.setText("SharePoint Credentials");
							dialog.setMessage("Unable to get the SharePoint credentials from the server");
							dialog.open();
						}
					});
				}

				private void showErrorMsg(MessageBox dialog) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							dialog.setText("SharePoint Credentials");
							dialog.setMessage("Unable to connect to the server");
							dialog.open();
						}
					});
				}
		});
		
		
		btnForClose = new Button(compositeForSave, SWT.RIGHT | SWT.PUSH);
		btnForClose.setText("Skip");
		btnForClose.setLayoutData(saveGridData);
		btnForClose.setAlignment(SWT.CENTER);		
		
		// Ends the JVM immediately, without the confirmation that closing the window shows.
		btnForClose.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				System.exit(0);
			}
		});
		
		 // Only the window's close request reaches this listener. Yes cancels the timer and exits;
		 // No clears event.doit so SWT keeps the shell open.
		 Listener listener = event -> {
	            // display a confirmation dialog before closing the window
	            MessageBox msg = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
	            msg.setText("Confirm Exit");
	            msg.setMessage(Errortxt+Errortxt1+Errortxt2);
	            int resp = msg.open();

	            // take action based on the user's response
	            if (resp == SWT.YES) {
	            	setAttrTimer.cancel();
	                // if the user clicks Yes, then exit the application
	                System.exit(0);
	                System.out.println("Closing the restore Window");
	            } else {
	                // if the user clicks No, then cancel the close operation
	                event.doit = false;
	                System.out.println("Nothing to do...");
	            }
	        };
		shell.setSize(300, 335);
		shell.addListener(SWT.Close, listener);
		// pack resizes the shell to its preferred size, so the fixed 300x335 above does not
		// survive.
		shell.pack();
		shell.open();
		// Standard SWT loop. It sleeps when no events are pending and also runs the asyncExec and
		// syncExec runnables from the timer and worker.
		while (!shell.isDisposed()) {
			if (!shell.getDisplay().readAndDispatch()) {
				shell.getDisplay().sleep();
			}
		}
		shell.getDisplay().dispose();
}	
	
	
	/**
	 * Shell rejects subclasses outside SWT's own package unless this check is overridden to do
	 * nothing.
	 */
	@Override
	protected void checkSubclass() {
	}
	
	 /**
	  * A Traverse listener that clears doit for TRAVERSE_ESCAPE, so pressing Esc does not close
	  * the shell.
	  */
	 private void disableEscapeKey() {
	        Listener listener = e -> {
	            if (e.detail == SWT.TRAVERSE_ESCAPE) {
	                e.doit = false;
	            }
	        };
	        getShell().addListener(SWT.Traverse, listener);
	 }
	 
	 /**
	  * Called on the timer thread. Widget changes are posted with asyncExec to run on the UI
	  * thread. In save mode it sets "Saving", disables the button and flips loadingStatus on each
	  * tick.
	  */
	 protected void updateSaveDisplay(Shell shell) {
		    if (shell.getDisplay() == null) {
		      return;
		    }

		    Runnable runnable = () -> {
		      try {
		          // save mode 2: saving is in progress
		          if (saveMode == 2) {
		        	
		            btnForSave.setText("Saving");
		            btnForSave.setEnabled(false);
		        	
		            if (loadingStatus) {
		            	btnForSave.setText("Saving");

		            } else {
		            	btnForSave.setText("Saving");
		            }
		            loadingStatus = !loadingStatus;
		          }
		      } catch (Exception e) {
		        e.printStackTrace();
		      }
		    };

		    getDisplay().asyncExec(runnable);
		  }
	 
	    // refreshes the save button state once per second
	    public void startAttrBackup(Shell shell){
	    	// The null checks mean repeated calls create only one timer and one task. The first
	    	// tick runs after 1000 ms and then every 1000 ms. new Timer() uses a non-daemon
	    	// thread, which stays alive until cancel or System.exit.
	    	if (setAttrTimer == null) {
	    		setAttrTimer = new Timer();
	        }
	        if (setAttrTimerTask == null) {
	        	setAttrTimerTask = new TimerTask() {
	                public void run() {
	                	try {
	                		updateSaveDisplay(shell);
	                    } catch (Exception e) {
	                        System.out.println("Error in updateRestoreDisplay" +e);
	                    }
	                }
	            };
	            setAttrTimer.schedule(setAttrTimerTask, 1000L, 1000L);
	        }
	    }
	 
	 /**
	  * Encodes the text's bytes in the platform default charset. For example, "a:b" becomes
	  * "YTpi". If an exception occurs, it returns the input unchanged.
	  */
	 public static String encodeUTFBase64(String data) {
	        try {
	            return Base64.getEncoder().encodeToString(data.getBytes());
	        } catch (Exception e) {
	            System.out.println("UnsupportedEncodingException"+e);
	            return data;
	        }
	    }

	 /**
	  * The no-arg constructor places the shell on the default display. openShell then runs until
	  * the window is disposed or the JVM exits.
	  */
	 public static void main(String[] args) throws Exception {
	        new SWTConfirmationWithLabelComposite().openShell();
	    }
}
