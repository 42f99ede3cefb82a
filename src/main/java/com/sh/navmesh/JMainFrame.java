/*
 * Builds a Swing window that loads a navigation mesh file and then offers three tools on it: a
 * path search between two typed points, a walkability check for one point, and a batch path search
 * over point pairs read from a JSON file. The constructor builds four panels in order, and the
 * last three stay hidden until doOpenFile gets a true result from NavDetour's load. The shared
 * NavOption holds the chosen directory and file name, and both file choosers write into it. The
 * coordinate buttons stay disabled until the checkText listeners see numeric text in every field
 * of their panel.
 */
package com.sh.navmesh;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sh.navmesh.Util.FileUtil;
import com.sh.navmesh.Util.NumberUtils;
import com.sh.navmesh.entity.Points;
import com.sh.navmesh.filter.JSONFilter;
import com.sh.navmesh.filter.NavMeshFilter;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class JMainFrame extends JFrame {
    /**
     * 用户选择的设置选项
     */
    private NavOption option;
    private JPanel panel1;  //选择文件面板
    private JPanel panel2;  //寻路功能面板
    private JPanel panel3;  //检测功能面板
    private JPanel panel4;  //检测文件功能面板

    public JMainFrame(NavOption option) {
        this.option = option;
        setLayout(new FlowLayout(FlowLayout.CENTER));
        // Each panel builder calls add() itself, so this order is the order FlowLayout places the
        // panels; panel2 to panel4 exist before any button click can reach doOpenFile.
        panel1 = panel_readFile();
        panel2 = panel_find();
        panel3 = panel_check();
        panel4 = panel_checkFile();
        // The tool panels are useless without a loaded mesh, so they only appear after a
        // successful load.
        panel2.setVisible(false);
        panel3.setVisible(false);
        panel4.setVisible(false);
    }

    /**
     * 文件选择
     */
    private JPanel panel_readFile() {
        JPanel panel_readFile = new JPanel();
        final JLabel label_file = new JLabel("文件目录 :");
        final JTextField text_fileName = new JTextField(20);
        text_fileName.setEditable(false);
        final JButton button = new JButton("选择文件");
        final JFileChooser jfc = new JFileChooser();
        final NavMeshFilter navMeshFilter = new NavMeshFilter();
        jfc.addChoosableFileFilter(navMeshFilter);
        //只选择我们需要的文件
        jfc.setFileFilter(navMeshFilter);
        // The start directory is read from the option once, at construction; the JSON chooser
        // instead rereads it on every click.
        jfc.setCurrentDirectory(new File(option.getRootPath())); //默认目录
        button.addActionListener(btn -> {
            //设置文件选择的模式（只选文件）
            jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int state = jfc.showOpenDialog(null);
            // Only a cancel returns early; otherwise the chosen name and parent directory are
            // stored in the shared option before loading.
            if (state != JFileChooser.CANCEL_OPTION) {
                File f = jfc.getSelectedFile();
                text_fileName.setText(f.getName());
                option.setFile(f.getName());
                option.setRootPath(f.getParent());
                //加载文件
                doOpenFile();
            }
        });
        panel_readFile.add(label_file);
        panel_readFile.add(text_fileName);
        panel_readFile.add(button);
        add(panel_readFile);
        return panel_readFile;
    }

    /**
     * Joins the stored directory and file name with the platform separator and asks the NavDetour
     * singleton to load it; a failed load hides the tool panels again, even if an earlier load had
     * shown them.
     */
    private void doOpenFile() {
        //加载文件
        boolean success = NavDetour.getInstance().load(option.getRootPath() + File.separator + option.getFile());
        //打开成功
        if (success) {
            panel2.setVisible(true);
            panel3.setVisible(true);
            panel4.setVisible(true);
        } else {
            panel2.setVisible(false);
            panel3.setVisible(false);
            panel4.setVisible(false);
            //提示打开失败
            JOptionPane.showMessageDialog(panel1, "打开文件失败！", "提示", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * 寻路功能面板
     */
    private JPanel panel_find() {
        JPanel jPanel = new JPanel();
        // Three rows of five cells filled row by row: start label, start field, end label, end
        // field, then a filler or the button, so the button sits at the end of the middle row.
        jPanel.setLayout(new GridLayout(3, 5));

        JLabel label_startX = new JLabel("开始坐标X :");
        JLabel label_startY = new JLabel("开始坐标Y :");
        JLabel label_startZ = new JLabel("开始坐标Z :");
        JLabel label_endX = new JLabel("结束坐标X :");
        JLabel label_endY = new JLabel("结束坐标Y :");
        JLabel label_endZ = new JLabel("结束坐标Z :");

        JTextField text_startX = new JTextField(5);
        JTextField text_startY = new JTextField(5);
        JTextField text_startZ = new JTextField(5);
        JTextField text_endX = new JTextField(5);
        JTextField text_endY = new JTextField(5);
        JTextField text_endZ = new JTextField(5);

        final JButton button = new JButton("寻路");
        // Enabled only once all six fields pass the number check below.
        button.setEnabled(false);
        jPanel.add(label_startX);
        jPanel.add(text_startX);
        jPanel.add(label_endX);
        jPanel.add(text_endX);
        jPanel.add(new Label());
        jPanel.add(label_startY);
        jPanel.add(text_startY);
        jPanel.add(label_endY);
        jPanel.add(text_endY);
        jPanel.add(button);
        jPanel.add(label_startZ);
        jPanel.add(text_startZ);
        jPanel.add(label_endZ);
        jPanel.add(text_endZ);
        jPanel.add(new Label());
        add(jPanel);

        // Each field gets its own listener that checks itself plus the other five, so an edit in
        // any one field reevaluates all six.
        checkText(text_startX, button, text_startY, text_startZ, text_endX, text_endY, text_endZ);
        checkText(text_startY, button, text_startX, text_startZ, text_endX, text_endY, text_endZ);
        checkText(text_startZ, button, text_startX, text_startY, text_endX, text_endY, text_endZ);
        checkText(text_endX, button, text_startX, text_startY, text_startZ, text_endY, text_endZ);
        checkText(text_endY, button, text_startX, text_startY, text_startZ, text_endX, text_endZ);
        checkText(text_endZ, button, text_startX, text_startY, text_startZ, text_endX, text_endY);

        button.addActionListener(btn -> {
            // Parsing relies on the enable rule: the button is only clickable after every field
            // passed NumberUtils.isRealNumber.
            float startX = Float.parseFloat(text_startX.getText());
            float startY = Float.parseFloat(text_startY.getText());
            float startZ = Float.parseFloat(text_startZ.getText());
            float endX = Float.parseFloat(text_endX.getText());
            float endY = Float.parseFloat(text_endY.getText());
            float endZ = Float.parseFloat(text_endZ.getText());
            //寻路
            List<float[]> paths = NavDetour.getInstance().find(new float[]{startX, startY, startZ}, new float[]{endX, endY, endZ});
            StringBuilder st = formatPoint(new float[]{startX, startY, startZ});
            StringBuilder et = formatPoint(new float[]{endX, endY, endZ});
            // The interactive search has no path id, so the header shows an empty id.
            StringBuilder builder = newBuilder(paths, "", st, et);
            // An empty path list shows a warning instead of the built text.
            if (paths.size() > 0) {
                JOptionPane.showMessageDialog(null, builder.toString(), "行走点", JOptionPane.PLAIN_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, "没有找到路径", "行走点", JOptionPane.WARNING_MESSAGE);
            }
        });
        return jPanel;
    }

    /**
     * Builds one header line with the id, start and end, then one line per path point numbered
     * from 1 with the point's first three values; each point needs at least three elements. For
     * example, a single point {1,2,3} gives the line "行走点1   1.0   2.0   3.0   " ending in "\r\n",
     * while the header ends in '\n' alone.
     */
    private StringBuilder newBuilder(List<float[]> paths, String id, StringBuilder start, StringBuilder end) {
        StringBuilder builder = new StringBuilder();
        builder.append("路径Id ").append(id).append(" 起点 ").append(start).append(" 终点 ").append(end).append('\n');
        for (int i = 0; i < paths.size(); i++) {
            float[] path = paths.get(i);
            builder.append("行走点").append(i + 1).append("   ");
            builder.append(path[0]);
            builder.append("   ");
            builder.append(path[1]);
            builder.append("   ");
            builder.append(path[2]);
            builder.append("   ");
            builder.append("\r\n");
        }
        return builder;
    }

    /**
     * 单点检测功能面板
     */
    private JPanel panel_check() {
        JPanel jPanel = new JPanel();
        // Three rows of label, field and a filler or the button, which lands in the middle of the
        // right column.
        jPanel.setLayout(new GridLayout(3, 3));

        JLabel label_startX = new JLabel("开始坐标X :");
        JLabel label_startY = new JLabel("开始坐标Y :");
        JLabel label_startZ = new JLabel("开始坐标Z :");

        JTextField text_startX = new JTextField(5);
        JTextField text_startY = new JTextField(5);
        JTextField text_startZ = new JTextField(5);

        final JButton button = new JButton("验证");
        button.setEnabled(false);
        jPanel.add(label_startX);
        jPanel.add(text_startX);
        jPanel.add(new Label());
        jPanel.add(label_startY);
        jPanel.add(text_startY);
        jPanel.add(button);
        jPanel.add(label_startZ);
        jPanel.add(text_startZ);
        jPanel.add(new Label());

        checkText(text_startX, button, text_startY, text_startZ);
        checkText(text_startY, button, text_startX, text_startZ);
        checkText(text_startZ, button, text_startX, text_startY);
        button.addActionListener(btn -> {
            float startX = Float.parseFloat(text_startX.getText());
            float startY = Float.parseFloat(text_startY.getText());
            float startZ = Float.parseFloat(text_startZ.getText());

            //验证该点是否可行走
            boolean success = NavDetour.getInstance().isOk(new float[]{startX, startY, startZ});
            // Only a walkable result shows a dialog; a false result gives no message at all.
            if (success) {
                JOptionPane.showMessageDialog(null, "该点为可行走点", "可行走", JOptionPane.PLAIN_MESSAGE);
            }
        });
        add(jPanel);
        return jPanel;
    }

    /**
     * 检测文本框数据是否符合运行条件
     */
    private void checkText(JTextField textField, JButton button, JTextField... textFields) {
        // On insert, remove or attribute change in textField's document, the button is enabled
        // only when textField and every field in textFields pass the number check, and disabled
        // otherwise. The listener sits on one field only, so callers register one per field and
        // pass the rest.
        Document document = textField.getDocument();
        document.addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                if (checkTextNumber(textField) && checkTextNumber(textFields)) button.setEnabled(true);
                else button.setEnabled(false);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                if (checkTextNumber(textField) && checkTextNumber(textFields)) button.setEnabled(true);
                else button.setEnabled(false);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                if (checkTextNumber(textField) && checkTextNumber(textFields)) button.setEnabled(true);
                else button.setEnabled(false);
            }
        });
    }

    /**
     * 检测多个文本框内容是否为数字
     */
    private boolean checkTextNumber(JTextField... textField) {
        // Stops at the first field whose text fails NumberUtils.isRealNumber; with no fields
        // passed it returns true.
        for (JTextField jTextField : textField) {
            if (!NumberUtils.isRealNumber(jTextField.getText())) return false;
        }
        return true;
    }

    /**
     * 检测文件选择
     */
    private JPanel panel_checkFile() {
        JPanel select_file = new JPanel();
        final JLabel label_file = new JLabel("JSON文件目录 :");
        final JTextField text_fileName = new JTextField(20);
        text_fileName.setEditable(false);
        final JButton button = new JButton("选择文件");
        final JFileChooser jfc = new JFileChooser();
        JSONFilter jsonFilter = new JSONFilter();
        jfc.addChoosableFileFilter(jsonFilter);
        //只选择我们需要的文件
        jfc.setFileFilter(jsonFilter);
        button.addActionListener(btn -> {
            jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // The directory is set on every click from the option, so it follows the folder of the
            // last file picked in either chooser.
            jfc.setCurrentDirectory(new File(option.getRootPath()));
            int state = jfc.showOpenDialog(null);
            if (state != JFileChooser.CANCEL_OPTION) {
                File f = jfc.getSelectedFile();
                text_fileName.setText(f.getName());
                // This replaces the mesh file name and directory stored in the shared option with
                // the JSON file's.
                option.setFile(f.getName());
                option.setRootPath(f.getParent());
                try {
                    //检测文件
                    doCheckFilePoint();
                } catch (IOException e) {
                    // A failed check is only printed to the error stream; no dialog is shown.
                    e.printStackTrace();
                }
            }
        });
        select_file.add(label_file);
        select_file.add(text_fileName);
        select_file.add(button);
        add(select_file);
        return select_file;
    }

    /**
     * 检测文件中所有路径是否有可行走路径
     */
    private void doCheckFilePoint() throws IOException {
        // Rebuilds the path from the option values the chooser has just set.
        File file = new File(option.getRootPath() + File.separator + option.getFile());
        JSONFileToJavaBean(file);
    }

    /**
     * 将Json文件解析并执行查询
     */
    private void JSONFileToJavaBean(File file) throws IOException {
        String encoding = "UTF-8";
        // The buffer is sized from the file length cast to int and filled by one read call.
        byte[] fileContent = new byte[(int) file.length()];
        try {
            FileInputStream in = new FileInputStream(file);
            in.read(fileContent);
            in.close();
        } catch (IOException e) {
            // A read failure is only printed; decoding then proceeds with whatever the buffer
            // holds.
            e.printStackTrace();
        }
        String content = new String(fileContent, encoding);
        // The top level must be a JSON array; each element is turned back into text and bound to
        // Points, which supplies the id and the start and end points.
        JSONArray jsonArray = JSONArray.parseArray(content);
        StringBuilder stringBuilder = new StringBuilder();
        //循环寻路
        for (Object obj : jsonArray) {
            Points points = JSON.parseObject(obj.toString(), Points.class);
            String id = points.getName();
            float[] start = points.getPointsInfo().getStart();
            float[] end = points.getPointsInfo().getEnd();
            StringBuilder st = formatPoint(start);
            StringBuilder et = formatPoint(end);
            List<float[]> paths = NavDetour.getInstance().find(start, end);
            // Only pairs that produce a nonempty path are written, each block followed by a blank
            // line.
            if (paths.size() > 0) {
                StringBuilder builder = newBuilder(paths, id, st, et);
                stringBuilder.append(builder.toString()).append('\n');
            }
        }
        String fileName = file.getName();
        // The report goes next to the JSON file, named from FileUtil.getPureFileName plus ".txt",
        // and is written even when no pair found a path.
        FileUtil.writeFile(file.getParent() + "/" + FileUtil.getPureFileName(fileName) + ".txt", stringBuilder.toString());
        // An empty report means no pair in the file produced a path.
        if (stringBuilder.length() != 0) {
            JOptionPane.showMessageDialog(null, "有可行走路径，请打开文本查看！", "行走路径 ", JOptionPane.PLAIN_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(null, "寻路  没有找到可行走路径", "行走路径 ", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * 将float数组遍历，转换为(x=  y=  z=  )的格式
     */
    private StringBuilder formatPoint(float[] point) {
        // Labels the first three elements x=, y= and z=, each followed by a space; extra elements
        // are ignored and a shorter array yields fewer parts. For example, {1,2,3} gives "x=1.0
        // y=2.0 z=3.0 ".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < point.length; i++) {
            if (i == 0) {
                stringBuilder.append("x=").append(point[i]).append(" ");
            } else if (i == 1) {
                stringBuilder.append("y=").append(point[i]).append(" ");
            } else if (i == 2) {
                stringBuilder.append("z=").append(point[i]).append(" ");
            }
        }
        return stringBuilder;
    }
}
